package com.draratro.mobiletour.cms.base.jsonobjects.feature;

import android.text.TextUtils;

import app.remoteconfig.listener.Validatable;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Definition of option objects when building an opt-in library
 */
public class OptionInfo implements Serializable,Validatable{
    public String option;
    public String name;
    public String id;
    public int count;
    public ArrayList<String> tags;
    /**
     * Local UI state rather than content. It starts false and changes only through setSelected.
     */
    public boolean isSelected = false;

    /**
     * Gets count.
     *
     * @return count
     */
    public int getCount() {
        return count;
    }

    /**
     * Gets id, option uniqueid.
     *
     * @return id
     */
    public String getId() {
        return id;
    }

    /**
     * Gets name, option name.
     *
     * @return name
     */
    public String getName() {
        return name;
    }

    /**
     * Gets option, option name.
     *
     * @return option
     */
    public String getOption() {
        return option;
    }

    /**
     * Gets list of tags in each option.
     *
     * @return tags
     */
    public ArrayList<String> getTags() {
        return tags ==null? new ArrayList<String>():tags;
    }

    /**
     * Gets the selected state of the opt-in.
     *
     * @return isSelected
     */
    public boolean isSelected() {
        return isSelected;
    }

    @Override
    public boolean isValid(){
        // Either option or name is enough. id, count and tags are not required.
        return (!TextUtils.isEmpty(this.option)|| !TextUtils.isEmpty(this.name));
    }

    /**
     * Sets the selected state of the opt-in value.
     *
     * @param isSelected
     */
    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }
}
