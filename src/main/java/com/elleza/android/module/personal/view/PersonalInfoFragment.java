/*
 * Shows a user's profile with a two-page pager (info page and edit page), a title bar, and an
 * avatar that can be replaced from the gallery or camera. The title bar's right button adds or
 * removes friends, or toggles editing. onAttach decides whose profile to show; onActivityCreated
 * wires views and listeners and starts LoadProfileThread. Gallery, camera and crop results return
 * through onActivityResult. The listener, thread and runnable classes read and write the
 * package-private fields directly, and background threads post UI work back with runOnUiThread.
 * One preview temp file from AppFileManager is shared by capture, crop, edit and save.
 */
package com.elleza.android.module.personal.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.elleza.android.R;
import com.elleza.android.app.AppFileManager;
import com.elleza.android.app.BaseFragment;
import com.elleza.android.app.StuApp;
import com.elleza.android.module.personal.service.impl.CityService;
import com.elleza.android.module.personal.service.model.HomePage;
import com.elleza.android.util.PopupManager;
import com.elleza.android.widegt.HeadView;
import com.elleza.android.widegt.Titlebar;

import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * @description   个人信息主要fragment
 */
public class PersonalInfoFragment extends BaseFragment {
	/**
	 * Child manager set in onAttach; it backs the pager adapter and re-attaches the two page
	 * fragments.
	 */
	private android.support.v4.app.FragmentManager fragmentManager;
	/**
	 * Page 0 and page 1 of the pager. They are kept across view re-creation and re-attached rather
	 * than rebuilt.
	 */
	PersonalMainFragment infoFragment;
	PersonalInfoMainBaseFragment editFragment;
	PopupManager popup;
	HeadView headView;
	/**
	 * Set from gallery, camera and crop results, and from the temp file when editing starts.
	 */
	Bitmap avatarBitmap;
	/**
	 * Stays 0 until PreDrawListener records the first positive height of the top layout.
	 */
	int topHeight;
	/**
	 * isOtherUser is true when another user's page is shown. When it is false, the logged-in user's own
	 * id is used.
	 */
	boolean isOtherUser, isEditing, canInvite, isFriend;//是否查看他人主页、是否是编辑状态、是否能被邀请、是不是好友
	/**
	 * Set in onAttach; it is 0 for another user's page when the intent has no "id" extra.
	 */
	int userId;
	/**
	 * Property name animated on the arrow image by PagerChangeListener.
	 */
	String rotationProperty = "rotationY";
	/**
	 * The crop request uses the literal 103 in startCrop and onActivityResult instead of a field.
	 */
	int pickRequestCode = 101, captureRequestCode = 102;//从图库选择、拍照请求码
	RelativeLayout topLayout;
	ViewPager viewPager;
	ImageView arrowImage;
	ImageButton backButton, rightButton;
	/**
	 * Null until loaded. LoadProfileThread skips the network fetch when it is set, and
	 * SaveProfileThread replaces it after a successful save.
	 */
	HomePage homePage;
	CityService personalService = new CityService();

	/**
	 * Created at construction and bound to this fragment; onActivityCreated attaches them to
	 * views.
	 */
	View.OnClickListener backClickListener = new BackButtonListener(this);
	View.OnClickListener headClickListener = new HeadClickListener(this);
	ViewPager.OnPageChangeListener pageChangeListener = new PagerChangeListener(this);


	/**
	 * 开始截取
	 * 
	 * @param uri
	 */
	private void startCrop(Uri uri) {
		// Asks the system crop activity for a 1:1, 640x640 JPEG written to the preview temp file
		// rather than returned in the intent. Request 103 therefore reads the result back from
		// that file. On the camera path the input is that same file, so it is overwritten.
		Intent intent = new Intent("com.android.camera.action.CROP");// 系统图片编辑intent
		intent.setDataAndType(uri, "image/*"); // 数据源

		intent.putExtra("noFaceDetection", false);
		intent.putExtra("crop", "true");

		// aspectX aspectY 是宽高的比例
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);

		// outputX outputY 是裁剪图片宽高
		intent.putExtra("outputX", 640);
		intent.putExtra("outputY", 640);

		intent.putExtra("return-data", false);
		intent.putExtra("output", Uri.fromFile(AppFileManager.getPreviewTempFile(getActivity())));

		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());

		this.startActivityForResult(intent, 103);//103为requestCode
	}


	/**
	 * 处理头像的显示
	 * 
	 * @param homePage
	 */
	void showHeadView(HomePage homePage){
		if (homePage != null) {
			headView.setHeadView(homePage);
		}
	}
	

	public final boolean isEditing() {
		return isEditing;
	}
	
	public final boolean isOtherUser() {
		return isOtherUser;
	}
	
	public final HomePage getHomePage() {
		return homePage;
	}
	

	/**
	 * Called on the UI thread by ShowProfileRunnable after the profile loads.
	 */
	public final void refreshActionButton(){
		if (isOtherUser) {
			if (isFriend) {
				rightButton.setVisibility(View.VISIBLE);
				rightButton.setImageResource(R.drawable.friend_del);
			} else if(canInvite) {
				rightButton.setVisibility(View.VISIBLE);
				rightButton.setImageResource(R.drawable.friend_add);
			}

			rightButton.setOnClickListener(friendClickListener);
		
		} else {
			rightButton.setVisibility(View.VISIBLE);
			rightButton.setImageResource(R.drawable.friend_write);

			rightButton.setOnClickListener(editClickListener);
		}
	}
	
	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(
				R.layout.personal_info_main_fragment_mcampus, container, false);
		return view;
	}
	

	

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK is handled; cancelled results return without calling super.
		if (resultCode == android.app.Activity.RESULT_OK) {//有数据返回
			if (requestCode == pickRequestCode) {//来自相册
				// A gallery pick delivers its content URI in the intent, so missing data means no
				// image.
				if (data == null) {
					Toast.makeText(getActivity(), "获取失败，请尝试其他方式。", Toast.LENGTH_SHORT).show();
					return;
				}													
				Uri uri = data.getData();

				// Only on API level 14 exactly is the crop activity skipped and the image scaled
				// here; every other level goes through startCrop.
				if (Build.VERSION.SDK_INT == Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
					try {
						Bitmap bit = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), uri);
						
						//以新的尺寸出现
						int width = bit.getWidth();  
						int height = bit.getHeight();  
						
						// Width and height are scaled separately, so the aspect ratio is not kept:
						// a 300x600 image gives scales 0.5 and 0.25 and ends as 150x150.
						int newWidth = 150;  
						int newHeight = 150;  
						
						// 计算缩放比例  
						float scaleWidth = ((float) newWidth) / width;  
						float scaleHeight = ((float) newHeight) / height;  
						
						// 取得想要缩放的matrix参数  
						Matrix matrix = new Matrix();  
						matrix.postScale(scaleWidth, scaleHeight);  
						
						// 得到新的图片  
						avatarBitmap = Bitmap.createBitmap(bit, 0, 0, width, height, matrix, true); 
					} catch (FileNotFoundException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}
				} else {
					startCrop(uri);
				}
			} else if (requestCode == captureRequestCode) {//来自相机拍照
				// The photo was written to the temp file through EXTRA_OUTPUT, so data is not read
				// here.
				if (Build.VERSION.SDK_INT == Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
					try {
						Bitmap bit = MediaStore.Images.Media.getBitmap(
										getActivity().getContentResolver(), 
										Uri.fromFile(AppFileManager.getPreviewTempFile(getActivity())));
						
						//以新的尺寸出现
						int width = bit.getWidth();  
						int height = bit.getHeight();  
						
						// For example, a 1280x960 photo gives scales 0.5 and about 0.667 and ends
						// as 640x640.
						int newWidth = 640;  
						int newHeight = 640;  
						
						// 计算缩放比例  
						float scaleWidth = ((float) newWidth) / width;  
						float scaleHeight = ((float) newHeight) / height;  
						
						// 取得想要缩放的matrix参数  
						Matrix matrix = new Matrix();  
						matrix.postScale(scaleWidth, scaleHeight);  
						
						// 得到新的图片  
						avatarBitmap = Bitmap.createBitmap(bit, 0, 0, width, height, matrix, true); 
					} catch (FileNotFoundException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}
				} else {
					startCrop(Uri.fromFile(AppFileManager.getPreviewTempFile(getActivity())));
				}
			} else if (requestCode == 103) {
				try {
					// If the file is missing, the exception leaves avatarBitmap at its previous
					// value, which is what the head view then shows.
					avatarBitmap = BitmapFactory.decodeStream(getActivity().getContentResolver()
								.openInputStream(Uri.fromFile(AppFileManager.getPreviewTempFile(getActivity()))));
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				}
				headView.setImageBitmap(avatarBitmap);
			}
			super.onActivityResult(requestCode, resultCode, data);
		} 
	}
	

	@Override
	public final void  onAttach(android.app.Activity activity) {
		super.onAttach(activity);
		fragmentManager = this.getChildFragmentManager();
		popup = new PopupManager(getActivity());
		
		//获取是否是查看他人的主页信息
		isOtherUser = activity.getIntent().getBooleanExtra(PersonalInfoFragmentActivity.IS_FRIENDS_EXTRA, false);
		//用户主页信息
		if (!isOtherUser) {
			userId = StuApp.getUserInfo().getId();
		} else {
			userId = activity.getIntent().getIntExtra("id", 0);
		}
		// Writes the resolved values back, so later readers of the intent see the id even when the
		// caller only opened the own profile.
		activity.getIntent().putExtra("id", userId);
		activity.getIntent().putExtra(PersonalInfoFragmentActivity.IS_FRIENDS_EXTRA, isOtherUser);
	}
	
	
	@Override
	public final void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		//初始化各个子fragment
		if (infoFragment == null) {
			infoFragment = new PersonalMainFragment();
		} else {
			fragmentManager.beginTransaction().attach(infoFragment).commit();
		}
		
		if (editFragment == null) {
			editFragment = new PersonalInfoMainBaseFragment();
		} else {
			fragmentManager.beginTransaction().attach(editFragment).commit();
		}

		/**
		 * 初始化控件
		 */
		headView = (HeadView) getView().findViewById(R.id.personal_info_main_icon);
		viewPager = (ViewPager) getView().findViewById(R.id.personal_info_main_VP);
		TextView name = (TextView) getView().findViewById(R.id.personal_info_main_name);
		TextView classes = (TextView) getView().findViewById(R.id.personal_info_main_class);
		TextView school = (TextView) getView().findViewById(R.id.personal_info_main_school);
		topLayout = (RelativeLayout) getView().findViewById(R.id.personal_info_main_top_rl);
		// Lets PreDrawListener capture the top layout's height once it has been measured.
		topLayout.getViewTreeObserver().addOnPreDrawListener(new PreDrawListener(this));
		
		Titlebar titlebar = (Titlebar) getView().findViewById(R.id.bar);
		arrowImage = (ImageView) getView().findViewById(R.id.personal_info_main_arrow_right);
		
		// The adapter reads infoFragment and editFragment, so both must exist before this line.
		viewPager.setAdapter(new ProfilePagerAdapter(this, fragmentManager));
		viewPager.setOnPageChangeListener(pageChangeListener);
		
		backButton = titlebar.getBackBtn();
		rightButton = titlebar.getReghtBtn();
		// Tag false means not editing; EditButtonListener sets it to true, and BackButtonListener
		// and SaveSuccessRunnable reset it.
		rightButton.setTag(false);
		// Stays hidden until refreshActionButton runs after the profile loads.
		rightButton.setVisibility(View.GONE);

		backButton.setVisibility(View.INVISIBLE);
		
		backButton.setOnClickListener(backClickListener);
		
		if (isOtherUser) {
			// 查看他人主页时显示返回按钮
			backButton.setVisibility(View.VISIBLE);
		}
									
		headView.setOnClickListener(headClickListener);
		titlebar.setTitleName("个人主页");
		
		topLayout.setOnClickListener(new TitleClickListener(this));

		// The spinner appears only when no profile is cached; LoadProfileThread hides it in either
		// case.
		if (homePage == null) {
			popup.toggleLoading(true);
		}
		new LoadProfileThread(this, name, classes, school).start();
	}
	
	/**
	 * Attached by refreshActionButton only for the user's own profile.
	 */
	private View.OnClickListener editClickListener = new EditButtonListener(this);
	
	/**
	 * 对好友进行操作
	 */
	private View.OnClickListener friendClickListener = new FriendButtonListener(this);
	
	@Override
	public final void onPause() {
		super.onPause();
		// Clearing the flag on pause makes HeadClickListener and EditButtonListener treat the page
		// as not editing after resume.
		isEditing = false;
		if (isOtherUser) {
			this.notifyPageExit();
		} else {
			this.notifyPageExit();
		}
	}
}
