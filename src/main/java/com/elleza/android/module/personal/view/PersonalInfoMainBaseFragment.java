/*
 * Child fragment that shows the gender, region, birthday and phone part of a profile, fed by its
 * parent PersonalInfoFragment. onActivityCreated finds the views, attaches the picker listeners
 * and schedules the section measuring. It then starts a CityLoadThread, which polls the parent for
 * the HomePage and posts bindHomePage and the privacy checks back to the UI thread. Many fields
 * are package-private because separate listener classes read and write them, such as provinceId,
 * cityCode, the dialogs and the birth-date parts. expandSections and collapseSections animate the
 * three editable sections between their stored heights and zero.
 */
package com.elleza.android.module.personal.view;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.elleza.android.R;
import com.elleza.android.app.BaseFragment;
import com.elleza.android.module.personal.service.model.HomePage;
import com.nineoldandroids.animation.ObjectAnimator;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class PersonalInfoMainBaseFragment extends BaseFragment {

    /**
     * Full heights used as targets by expandSections; they are not assigned in this class.
     */
    int sexHeight;
    int provinceHeight;
    int birthdayHeight;
    LinearLayout sexLayout, provinceLayout, birthdayLayout;

    /**
     * Birth date parts as Calendar fields; birthMonth is 0-based, so March is stored as 2.
     */
    int birthDay;
    int birthYear;
    int birthMonth;

    PersonalInfoFragment profileFragment; // 基本信息的上级窗口.

    private TextView phoneText;
    TextView sexText;
    private TextView birthdayText;
    private LinearLayout phoneLayout;

    LinearLayout mainLayout;

    TextView hintText;

    /**
     * Copies a loaded HomePage into the views: the birthday, the gender radio, the province and
     * city labels, provinceId for the city picker, and whether the phone row shows.
     */
    void bindHomePage(HomePage homepage) {
        birthdayText.setText(homepage.getBirthdate());

        // A non-empty birthdate is parsed, and updateBirthdayText then overwrites birthdayText in
        // yyyy-MM-dd form. An unparseable value becomes the date 18 years before today. A null or
        // empty value leaves the date parts unchanged.
        if (homepage.getBirthdate() != null && homepage.getBirthdate().length() > 0) {
            parseBirthdate(homepage.getBirthdate());
        }

        // Gender 2 maps to female; every other value, including 0, is shown as male.
        sexText.setText(homepage.getGender() == 2 ? "女" : "男");
        if (homepage.getGender() == 2) {
            ((RadioButton) sexGroup.findViewById(R.id.radioFemale)).setChecked(true);
        }
        else {
            ((RadioButton) sexGroup.findViewById(R.id.radioMale)).setChecked(true);
        }

        cityNameText.setText(homepage.getUserArea().getCityName());

        provinceText.setText(homepage.getUserArea().getProvinceName());
        cityText.setText(homepage.getUserArea().getCityName());

        // Kept for CityClickListener, which lists the cities of this province.
        provinceId = homepage.getUserArea().getProvinceId();

        if (homepage.getPhone() != null && homepage.getPhone().length() > 0) {
            phoneText.setText(homepage.getPhone());
            phoneLayout.setVisibility(View.VISIBLE);
        }
        else {
            phoneLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 隐藏基本信息并显示提示
     */
    void showHiddenPrompt(String prompt) {
        hintText =
            (TextView) getView()
                .findViewById(R.id.personal_info_main_base_hide_prompt);
        // INVISIBLE hides mainLayout but keeps its space in the layout. A null prompt keeps the
        // hint's current text.
        mainLayout.setVisibility(View.INVISIBLE);
        hintText.setVisibility(View.VISIBLE);

        if (prompt != null) {
            hintText.setText(prompt);
        }
    }

    int provinceId;
    ListView provinceListView;
    ListView cityListView;
    ProvinceCityAdapter provinceListener;
    ProvinceCityAdapter2 cityAdapter;
    /**
     * One shared instance, which CityClickListener also attaches to the city list.
     */
    AdapterView.OnItemClickListener itemClickListener =
        new ProvinceItemClickListener(this);

    Dialog birthdayDialog;
    Dialog cityDialog;

    /**
     * Set by CityLoadThread from the loaded home page; getProfileValues returns it as the area
     * value, and it is null until then.
     */
    String cityCode;
    DatePickerDialog.OnDateSetListener dateSetListener =
        new BirthdateSetListener(this);

    @Override
    public final View onCreateView(
                             LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View view =
            inflater.inflate(R.layout.personal_info_main_base_fragment_mcampus,
                             container,
                             false);
        return view;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast assumes the parent fragment is a PersonalInfoFragment and throws otherwise.
        this.profileFragment = (PersonalInfoFragment) getParentFragment();
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // 设置可隐藏对象
        sexLayout =
            (LinearLayout) getView().findViewById(R.id.personal_info_base_sex_ll);
        provinceLayout =
            (LinearLayout) getView().findViewById(R.id.personal_info_base_province_ll);
        birthdayLayout =
            (LinearLayout) getView().findViewById(R.id.personal_info_birthday_ll);

        hintText =
            (TextView) getView()
                .findViewById(R.id.personal_info_main_base_hide_prompt);

        mainLayout =
            (LinearLayout) getView().findViewById(R.id.personal_info_main_base_ll);

        sexText = (TextView) getView().findViewById(R.id.personal_info_base_sex);
        phoneText =
            (TextView) getView().findViewById(R.id.personal_info_base_phone);
        phoneLayout =
            (LinearLayout) getView().findViewById(R.id.personal_info_base_phone_ll);

        sexGroup =
            (RadioGroup) getView()
                .findViewById(R.id.personal_info_base_sex_radio_group);
        sexGroup.setOnCheckedChangeListener(new GenderCheckListener(this));

        birthdayText =
            (TextView) getView().findViewById(R.id.personal_info_base_birthday);

        cityNameText =
            (TextView) getView().findViewById(R.id.personal_info_base_province);

        // Deferred 50 ms, so it runs after this method returns and the view has had a chance to
        // lay out.
        getView().postDelayed(new LayoutMeasureTask(this), 50);

        // 出生日期选择
        YearText =
            (TextView) getView().findViewById(R.id.et_year);
        // An empty string sets the picker to today's date minus 18 years until real data arrives.
        // birthdayText and YearText must already be found here, because updateBirthdayText writes
        // both.
        parseBirthdate("");

        YearText.setOnClickListener(new BirthdateClickListener(this));

        provinceText =
            (TextView) getView().findViewById(R.id.et_province);
        cityText =
            (TextView) getView().findViewById(R.id.et_city);

        provinceText.setOnClickListener(new CityPickerClickListener(this));

        cityText.setOnClickListener(new CityClickListener(this));

        // The wait for home-page data runs on its own thread because loadHomePage blocks.
        new CityLoadThread(this).start();
    }

    /**
     * 等待上级窗口加载完主页数据
     */
    final HomePage loadHomePage() {
        HomePage homepage = profileFragment.getHomePage();

        while (homepage == null) {
            try {
                Thread.sleep(500);
                homepage = profileFragment.getHomePage();
            }
            catch (Exception e) {
                break;
            }
        }
        return homepage;
    }

    private RadioGroup sexGroup;

    /**
     * Each section grows from its current height to its stored full height over 400 ms. With a
     * single target value, ObjectAnimator reads the start value through AnimHeight.getHeight.
     */
    public final void expandSections() {
        ObjectAnimator.ofInt(new AnimHeight(this, sexLayout),
                    "height", new int[] { sexHeight }).setDuration(400L)
            .start();

        ObjectAnimator.ofInt(new AnimHeight(this, provinceLayout),
                    "height", new int[] { provinceHeight }).setDuration(400L)
            .start();

        ObjectAnimator.ofInt(new AnimHeight(this, birthdayLayout),
                    "height", new int[] { birthdayHeight }).setDuration(400L)
            .start();
    }

    /**
     * Shrinks all three sections to zero over 200 ms. If the parent's HomePage is loaded, it then
     * rebinds it, so the views show the loaded values again instead of any unsaved edits.
     */
    public final void collapseSections() {
        ObjectAnimator.ofInt(new AnimHeight(this, sexLayout),
                    "height", new int[] { 0 }).setDuration(200L)
            .start();

        ObjectAnimator.ofInt(new AnimHeight(this, provinceLayout),
                    "height", new int[] { 0 }).setDuration(200L)
            .start();

        ObjectAnimator.ofInt(new AnimHeight(this, birthdayLayout),
                    "height", new int[] { 0 }).setDuration(200L)
            .start();

        HomePage homepage = profileFragment.getHomePage();
        if (homepage != null) {
            bindHomePage(homepage);
        }
    }

    /***
     * 出生日期选择
     */
    private TextView YearText;

    /**
     * Returns gender, city code and birthday, in that order. The gender value is the tag of the
     * checked radio button, so a gender must be checked.
     */
    public final String[] getProfileValues() {
        String[] values = new String[3];
        values[0] =
            ((RadioButton) getView().findViewById(sexGroup.getCheckedRadioButtonId()))
                .getTag().toString();
        values[1] = cityCode;
        values[2] = birthdayText.getText().toString();
        return values;
    }

    /**
     * 解析出生日期，填充年、月、日
     */
    private void parseBirthdate(String birthdate) {

        Calendar c = Calendar.getInstance();

        if (birthdate != null && birthdate.length() > 0) {
            SimpleDateFormat sdf =
                new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            Date date = null;
            try {
                date = sdf.parse(birthdate);
            }
            catch (ParseException e1) {
                e1.printStackTrace();
            }

            if (date != null) {
                c.setTime(date);
            }
            else {
                c.add(Calendar.YEAR, -18);
            }
        }
        else {
            c.add(Calendar.YEAR, -18);
        }

        this.birthYear = c.get(Calendar.YEAR);
        this.birthMonth = c.get(Calendar.MONTH);
        this.birthDay = c.get(Calendar.DAY_OF_MONTH);
        updateBirthdayText();
    }

    /**
     * 更新日期显示
     */
    final void updateBirthdayText() {
        // Prints the month 1-based and pads month and day to two digits. For example, birthMonth 2
        // and birthDay 5 in 1990 give "1990-03-05". The same string goes to YearText and
        // birthdayText.
        YearText.setText(new StringBuilder().append(this.birthYear).append("-")
            .append(
                    this.birthMonth + 1 < 10 ? "0" + (this.birthMonth + 1)
                        : this.birthMonth + 1)
            .append("-")
            .append(this.birthDay < 10 ? "0" + this.birthDay : this.birthDay));

        birthdayText.setText(new StringBuilder().append(this.birthYear).append("-")
            .append(
                    this.birthMonth + 1 < 10 ? "0" + (this.birthMonth + 1)
                        : this.birthMonth + 1)
            .append("-")
            .append(this.birthDay < 10 ? "0" + this.birthDay : this.birthDay));
    }

    /**
     * 省-市选择
     */
    TextView provinceText;
    TextView cityText;
    TextView cityNameText;
    List<String> cityNames;

    /**
     * Property target for ObjectAnimator's "height" name: the animator reads through getHeight and
     * writes through setHeight.
     */
    public static class AnimHeight
    {

        final PersonalInfoMainBaseFragment outer;
        View view;

        public AnimHeight(PersonalInfoMainBaseFragment personalinfomainbasefragment, View view1)
        {
            super();
            outer = personalinfomainbasefragment;
            view = view1;
        }

        public int getHeight()
        {
            return view.getHeight();
        }

        public void setHeight(int i)
        {
            // Each step replaces the view's layout params with new LinearLayout params that keep
            // the current width and use the animated height.
            view.setLayoutParams(new android.widget.LinearLayout.LayoutParams(view.getWidth(), i));
            view.invalidate();
        }
    }
}
