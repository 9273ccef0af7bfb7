/*
 * ORMLite row for one download in table v3_download, keyed by object id times 100 plus type.
 * Multi-file downloads store their URLs and filenames as single strings joined with "|", which
 * getUrls and getFilenames split back. objId, type and mult are not columns; objId and type are
 * recovered from the key on first read while their fields are 0.
 */
package com.elleza.android.app.download;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 下载中的课件信息
 * 
 */
@DatabaseTable(tableName = "v3_download")
public class DownloadInfo {
	
	/** 课件id * 100 + 课件类型*/
	@DatabaseField(id = true, dataType = DataType.LONG)
	private long id;
	
	@DatabaseField(dataType = DataType.STRING)
	private String url;
	
	@DatabaseField(dataType = DataType.STRING)
	private String filename;
	
	@DatabaseField(dataType = DataType.STRING)
	private String title;
	
	/** 保存目录  */
	@DatabaseField(dataType = DataType.STRING)
	private String dir;
	
	/** 下载总大小 */
	@DatabaseField(dataType = DataType.INTEGER)
	private int totalSize;
	
	/** 已下载大小 */
	@DatabaseField(dataType = DataType.INTEGER)
	private int downloadSize;
	
	/**
	 * 下载状态
	 */
	@DatabaseField(dataType = DataType.INTEGER)
	private int downloadStatus;
	
	@DatabaseField(dataType = DataType.INTEGER)
	private int version;
	
	/** 缓存课件 ID */
	private int objId;
	
	/** 缓存课件类型 */
	private int type;
	
	/**
	 * Not persisted; isMult also checks the stored URL for "|", so a reloaded multi-URL row still
	 * reports true.
	 */
	private boolean mult;

	public static long getId(int type, int objId) {
		// For example, type 3 and objId 12 give 1203, which getObjId and getType split back into
		// 12 and 3.
		return objId * 100 + type;
	}
	
	private void setId(long id) {
		this.id = id;
	}
	
	public String getDir() {
		return dir;
	}

	public int getDownloadSize() {
		return downloadSize;
	}

	public int getDownloadStatus() {
		return downloadStatus;
	}

	public String getFilename() {
		return filename;
	}

	public String[] getFilenames() {
		// split takes a regex, so the pipe must be escaped; a filename without "|" returns a
		// one-element array.
		return filename == null ? null : filename.split("\\|");
	}

	public long getId() {
		return id;
	}
	
	public int getObjId() {
		if (this.objId == 0) {
			// A zero field means the value has not been derived yet, as after ORMLite loads a row;
			// id 1203 gives objId 12.
			this.objId = (int) (this.id / 100);
		}
		return this.objId;
	}

	public String getTitle() {
		return title;
	}

	public int getTotalSize() {
		return totalSize;
	}
	
	public int getType() {
		if (this.type == 0) {
			// Same lazy rule as getObjId: id 1203 gives type 3.
			this.type = (int) (this.id % 100);
		}
		return this.type;
	}

	public String getUrl() {
		return url;
	}

	public String[] getUrls() {
		return url == null ? null : url.split("\\|");
	}
	
	public int getVersion() {
		return version;
	}

	public boolean isMult() {
		return mult || (url != null && url.indexOf("|") != -1);
	}

	public void setDir(String dir) {
		this.dir = dir;
	}

	public void setDownloadSize(int downloadSize) {
		this.downloadSize = downloadSize;
	}

	public void setDownloadStatus(int downloadStatus) {
		this.downloadStatus = downloadStatus;
	}

	public void setFilename(String filename) {
		this.filename = filename;
	}
	
	public void setFilenames(String[] filenames) {
		if(filenames != null) {
			StringBuffer sb = new StringBuffer();
			for(String fn : filenames) {
				// Null or blank names are dropped, so {"a", " ", "b"} stores "a|b", and an empty
				// array stores "" rather than null.
				if(fn != null && fn.trim().length() != 0) {
					if(sb.length() != 0) sb.append("|");
					sb.append(fn);
				}
			}
			this.filename = sb.toString();
		} else {
			this.filename = null;
		}
	}

	public void setId(int type, int objId) {
		this.type = type;
		this.objId = objId;
		this.id = getId(type, objId);
	}

	/**
	 * @param mult 是否为多文件下载
	 */
	public void setMult(boolean mult) {
		this.mult = mult;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTotalSize(int totalSize) {
		this.totalSize = totalSize;
	}

	public void setUrl(String url) {
		// Setting a single URL always clears the multi-file flag.
		this.setMult(false);
		this.url = url;
	}
	
	/**
	 * 多URL用"|"分隔; 存在多个URL时标记为多文件下载
	 */
	public void setUrls(String[] urls) {
		this.setMult(false);
		if(urls != null) {
			StringBuffer sb = new StringBuffer();
			for(String url : urls) {
				if(url != null && url.trim().length() != 0) {
					if(sb.length() != 0) {
						// This is set only when a second non-blank URL is appended, so {"a", "",
						// "b"} becomes "a|b" with mult true, but {"a", ""} stays single.
						this.setMult(true);
						sb.append("|");
					}
					sb.append(url);
				}
			}
			this.url = sb.toString();
		} else {
			this.url = null;
		}
	}
	
	public void setVersion(int version) {
		this.version = version;
	}

}
