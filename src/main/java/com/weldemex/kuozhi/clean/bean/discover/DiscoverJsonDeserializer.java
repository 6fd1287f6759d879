package com.weldemex.kuozhi.clean.bean.discover;

import com.weldemex.kuozhi.clean.bean.OfflineClassInfo;
import com.weldemex.kuozhi.clean.bean.TrainingData;
import com.weldemex.kuozhi.clean.bean.TrainingLive;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the discovery modules JSON, an array of modules, into the rows the discovery list shows:
 * the same rows DiscoveryPresenter builds from a TrainingDiscovery. A module is
 * {"type", "title", "categoryId", "orderType", "showCount", "actualCount", "data": [...]}, where
 * data holds banners {url, action, params} for slide_show, icons {type, title, logo, url} for
 * functionChannel and content entries (TrainingContent.TrainingContentData) for the card types.
 * Modules of any other Type keep their entries as DiscoverItems. A module whose type is no Type
 * name, or whose data is missing or empty, is dropped, and so is an icon of an unknown type.
 */
public class DiscoverJsonDeserializer implements JsonDeserializer<List<DiscoverItemRes>> {

    @Override
    public List<DiscoverItemRes> deserialize(JsonElement json, java.lang.reflect.Type typeOfT,
                                             JsonDeserializationContext context) throws JsonParseException {
        List<DiscoverItemRes> res = new ArrayList<>();
        if (json == null || !json.isJsonArray()) {
            return res;
        }
        for (JsonElement element : json.getAsJsonArray()) {
            if (!element.isJsonObject()) {
                continue;
            }
            JsonObject module = element.getAsJsonObject();
            DiscoverItemRes.Type type = toType(getString(module, "type"));
            JsonElement data = module.get("data");
            if (type == null || data == null || !data.isJsonArray() || data.getAsJsonArray().size() == 0) {
                continue;
            }
            DiscoverItemRes item = new DiscoverItemRes();
            item.type = type;
            item.title = getString(module, "title");
            item.categoryId = getInt(module, "categoryId");
            item.orderType = getString(module, "orderType");
            item.showCount = getString(module, "showCount");
            item.actualCount = getInt(module, "actualCount");
            fillData(item, data.getAsJsonArray(), context);
            res.add(item);
        }
        return res;
    }

    private void fillData(DiscoverItemRes item, JsonArray data, JsonDeserializationContext context) {
        switch (item.type) {
            case slide_show:
                item.mBanner = new ArrayList<>();
                for (JsonElement element : data) {
                    JsonObject banner = element.getAsJsonObject();
                    item.mBanner.add(new DiscoverItemRes.Banner(getString(banner, "url"),
                            getString(banner, "action"), getString(banner, "params")));
                }
                break;
            case functionChannel:
                List<DiscoverItemRes.DiscoverItem> icons = new ArrayList<>();
                for (JsonElement element : data) {
                    JsonObject icon = element.getAsJsonObject();
                    DiscoverItemRes.Type iconType = toType(getString(icon, "type"));
                    if (iconType != null) {
                        icons.add(new DiscoverItemRes.DiscoverItem(iconType, getString(icon, "title"),
                                getString(icon, "logo"), getString(icon, "url")));
                    }
                }
                item.mDiscoverData = DiscoverItemRes.DiscoverData.from(icons, item);
                break;
            case live:
            case course:
            case classroom:
            case publicCourse:
            case departmentClassroom:
            case departmentCourse:
                item.trainingData = new ArrayList<>();
                for (JsonElement element : data) {
                    item.trainingData.add(new TrainingData().convert(toContentData(element, context)));
                }
                break;
            case recentLive:
                item.trainingLives = new ArrayList<>();
                for (JsonElement element : data) {
                    item.trainingLives.add(new TrainingLive().convert(toContentData(element, context)));
                }
                break;
            case projectPlan:
            case offlineActivity:
            case offlineCourse:
                item.offlineClassInfoList = new ArrayList<>();
                for (JsonElement element : data) {
                    item.offlineClassInfoList.add(new OfflineClassInfo().convert(toContentData(element, context)));
                }
                break;
            default:
                List<DiscoverItemRes.DiscoverItem> items = new ArrayList<>();
                for (JsonElement element : data) {
                    items.add(context.deserialize(element, DiscoverItemRes.DiscoverItem.class));
                }
                item.mDiscoverData = DiscoverItemRes.DiscoverData.from(items, item);
                break;
        }
    }

    private TrainingContent.TrainingContentData toContentData(JsonElement element, JsonDeserializationContext context) {
        return context.deserialize(element, TrainingContent.TrainingContentData.class);
    }

    /**
     * The Type named exactly by name, or null.
     */
    private static DiscoverItemRes.Type toType(String name) {
        for (DiscoverItemRes.Type type : DiscoverItemRes.Type.values()) {
            if (type.name().equals(name)) {
                return type;
            }
        }
        return null;
    }

    private static String getString(JsonObject object, String key) {
        JsonElement element = object.get(key);
        return element == null || element.isJsonNull() ? null : element.getAsString();
    }

    private static int getInt(JsonObject object, String key) {
        JsonElement element = object.get(key);
        return element == null || element.isJsonNull() ? 0 : element.getAsInt();
    }
}
