package com.lg.tnpsctamil.pojos.response.GradeResponse;

/**
 * One exam category of a language. Title and description are HTML. The whole object is kept as
 * JSON under "SelectedGrade".
 */
public class Grade {

    private int id;
    private String title;
    private String description;
    private String logo_url;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getLogo_url() {
        return logo_url;
    }

    public void setLogo_url(String logo_url) {
        this.logo_url = logo_url;
    }

    @Override
    public String toString() {
        return "Grade{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", description='" + description + '\'' +
                ", logo_url='" + logo_url + '\'' +
                '}';
    }
}
