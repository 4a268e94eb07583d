/*
 * Holds one row of the student list. A row is either a student, built from name, image and class
 * name and then filled in through setters, or a placeholder built from a view type alone, such as
 * the adapter's "load" row. The adapter and the view holder read its getters to pick a layout,
 * fill the row and handle taps.
 */
package com.soldedor.myclass.messenger.options;

public class StudentItem
{
    private String type;
    private String userId;
    /**
     * appUser, className and viewType start as "", so callers that lower-case or compare these
     * fields do not meet null on rows where they were never set.
     */
    private String appUser = "";
    private String mobile;
    private String name;
    private String image;
    private String className = "";
    private String viewType = "";
    private String rollNo;


    public StudentItem(String name, String image, String className)
    {
        this.name = name;
        this.image = image;
        this.className = className;
    }

    /**
     * Placeholder rows leave name, image, mobile, userId and rollNo null.
     */
    public StudentItem(String viewType)
    {
        this.viewType = viewType;
    }

    public void setType(String type)
    {
        this.type = type;
    }

    public String getUserId()
    {
        return userId;
    }

    public void setUserId(String userId)
    {
        this.userId = userId;
    }

    public String getAppUser()
    {
        return appUser;
    }

    public void setAppUser(String appUser)
    {
        this.appUser = appUser;
    }

    public String getMobile()
    {
        return mobile;
    }

    public void setMobile(String mobile)
    {
        this.mobile = mobile;
    }

    public String getName()
    {
        return name;
    }

    public String getImage()
    {
        return image;
    }

    public String getClassName()
    {
        return className;
    }

    public String getViewType()
    {
        return viewType;
    }

    public String getRollNo()
    {
        return rollNo;
    }

    public void setRollNo(String rollNo)
    {
        this.rollNo = rollNo;
    }
}
