/*
 * Top-level training discovery payload: content sections, banners and icons. Gson's SerializedName
 * maps the JSON keys "banner" and "icon" onto the plural fields, while contents uses its own field
 * name as the key.
 */
package com.weldemex.kuozhi.clean.bean.discover;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TrainingDiscovery implements Serializable {

    private List<TrainingContent> contents;
    @SerializedName(value = "banner")
    private List<TrainingBanner> banners;
    @SerializedName(value = "icon")
    private List<TrainingIcon> icons;

    public List<TrainingBanner> getBanners() {
        return banners;
    }

    public List<TrainingIcon> getIcons() {
        return icons;
    }

    public List<TrainingContent> getContents() {
        return contents;
    }
}
