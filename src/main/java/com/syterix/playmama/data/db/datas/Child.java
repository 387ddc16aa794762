package com.syterix.playmama.data.db.datas;

import com.google.gson.annotations.SerializedName;

/**
 * A child. id is the server's id for account children and the device row id for a guest's children;
 * parentId is the owning account's id on the server (0 on the device).
 */
public class Child {
    public long id;
    @SerializedName("parent_id")
    public long parentId;
    public String name;
    /** Age in months. */
    public int age;
    /** "M" or "F". */
    public String sex;
    /** EBabiesSkills mask. */
    public int skills;
    @SerializedName("photo_path")
    public String photoPath;
    /** Marks the pseudo "add child" page. */
    public boolean addButton;

    public Child() {
    }

    public Child(long id, long parentId, String name, int age, String sex, int skills) {
        this.id = id;
        this.parentId = parentId;
        this.name = name;
        this.age = age;
        this.sex = sex;
        this.skills = skills;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }

    public void setAddButton(boolean addButton) {
        this.addButton = addButton;
    }
}
