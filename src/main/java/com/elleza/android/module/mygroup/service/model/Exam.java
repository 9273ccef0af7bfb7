/*
 * Maps one exam resource to the ORMLite table exam, with a course id, unit, order number, size,
 * format, title, url and version. None of the fields sets columnName, so ORMLite names each column
 * after its field. The id is the primary key (id = true) and is not generated, so the caller
 * supplies it. Apart from that, the class only stores and returns values.
 */
package com.elleza.android.module.mygroup.service.model;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 考试-实体类
 */
@DatabaseTable(tableName = "exam")
public class Exam {
	/**
	 * 所属的课程Id
	 */
	@DatabaseField(dataType = DataType.INTEGER)
	private int courseId;
	/**
	 * 资源文件格式
	 */
	@DatabaseField(dataType = DataType.STRING)
	private String format;

	/**
	 * 资源文件Id
	 */
	@DatabaseField(dataType = DataType.INTEGER, id = true)
	private int id;

	/**
	 * 资源文件顺序
	 */
	@DatabaseField(dataType = DataType.INTEGER)
	private int ordno;

	/**
	 * 资源文件大小
	 */
	@DatabaseField(dataType = DataType.INTEGER)
	private int size;
	/**
	 * 资源文件名称
	 */
	@DatabaseField(dataType = DataType.STRING)
	private String title;

	/**
	 * 单元Id
	 */
	@DatabaseField(dataType = DataType.INTEGER)
	private int unit;
	
	/**
	 * 资源文件url
	 */
	@DatabaseField(dataType = DataType.STRING)
	private String url;
	
	/**
	 * 资源文件版本号
	 */
	@DatabaseField(dataType = DataType.INTEGER)
	private int version;

	public int getCourseId() {
		return courseId;
	}

	public String getFormat() {
		return format;
	}

	public int getId() {
		return id;
	}

	public int getOrdno() {
		return ordno;
	}

	public int getSize() {
		return size;
	}

	public String getTitle() {
		return title;
	}

	public int getUnit() {
		return unit;
	}

	public String getUrl() {
		return url;
	}

	public int getVersion() {
		return version;
	}

	public void setCourseId(int courseId) {
		this.courseId = courseId;
	}
	
	public void setFormat(String format) {
		this.format = format;
	}
	
	/**
	 * The table does not generate this primary key, so it has to be set before the entity is
	 * stored.
	 */
	public void setId(int id) {
		this.id = id;
	}
	
	public void setOrdno(int ordno) {
		this.ordno = ordno;
	}
	
	public void setSize(int size) {
		this.size = size;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setUnit(int unit) {
		this.unit = unit;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setVersion(int version) {
		this.version = version;
	}
	
}
