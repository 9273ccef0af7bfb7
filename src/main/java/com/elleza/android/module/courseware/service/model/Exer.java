/*
 * Describes one exercise: its scoring, explanation text, attached Addition and Answer lists, and
 * two media Resource objects. Only the two Resource getters add logic; every other getter returns
 * the stored value, null included.
 */
package com.elleza.android.module.courseware.service.model;

import com.elleza.android.module.mygroup.service.model.Addition;
import com.elleza.android.module.mygroup.service.model.Answer;
import com.elleza.android.module.mygroup.service.model.Resource;

import java.util.List;

public class Exer {

    private int id;

    private String title;

    private int type;

    private int score;

    private String explanation;

    private List<Addition> addition;

    private Resource resourceUrl;

    private Resource explanationResourceUrl;

    private List<Answer> answer;

    public List<Addition> getAddition() {

        return addition;
    }

    public List<Answer> getAnswer() {

        return answer;
    }

    public String getExplanation() {

        return explanation;
    }

    public Resource getExplanationResourceUrl() {

        // A missing resource yields a fresh empty Resource on every call instead of null, so
        // callers need no null check. Changes made to that returned object are not kept, because
        // it is never assigned to the field; call setExplanationResourceUrl to store one.
        return explanationResourceUrl == null ? new Resource() : explanationResourceUrl;
    }

    public int getId() {

        return id;
    }

    public Resource getResourceUrl() {

        // Same null fallback as getExplanationResourceUrl: a new Resource on each call, never
        // stored in resourceUrl.
        return resourceUrl == null ? new Resource() : resourceUrl;
    }

    public int getScore() {

        return score;
    }

    public String getTitle() {

        return title;
    }

    public int getType() {

        return type;
    }

    public void setAddition(final List<Addition> addition) {

        this.addition = addition;
    }

    public void setAnswer(final List<Answer> answer) {

        this.answer = answer;
    }

    public void setExplanation(final String explanation) {

        this.explanation = explanation;
    }

    public void setExplanationResourceUrl(final Resource explanationResourceUrl) {

        this.explanationResourceUrl = explanationResourceUrl;
    }

    public void setId(final int id) {

        this.id = id;
    }

    public void setResourceUrl(final Resource resourceUrl) {

        this.resourceUrl = resourceUrl;
    }

    public void setScore(final int score) {

        this.score = score;
    }

    public void setTitle(final String title) {

        this.title = title;
    }

    public void setType(final int type) {

        this.type = type;
    }

}
