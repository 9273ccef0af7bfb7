/*
 * Pairs a list of exercises with their Homework. getHomework returns a new, unstored Homework when
 * none is set, while getExercises can return null.
 */
package com.elleza.android.module.mygroup.service.model;

import java.util.List;

public class ExerciseModel {
	
	private List<Exercise> exercises;
	
	private Homework homework;

	public List<Exercise> getExercises() {
		return exercises;
	}

	public Homework getHomework() {
		return homework==null ? new Homework():homework;
	}

	public void setExercises(List<Exercise> exercises) {
		this.exercises = exercises;
	}

	public void setHomework(Homework homework) {
		this.homework = homework;
	}
	
}
