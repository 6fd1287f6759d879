/*
 * Holds one module of a discover page: its Type, display settings such as title, order and
 * category, and its payload in one of several parallel fields (untyped data, training and live
 * lists, offline classes, a wrapped DiscoverData, banners). getItemType turns the Type into its
 * int index and gives -1 when type is null. Banner lets banner entries feed SimpleBannerInfo, and
 * its image URL passes through handleImgUrl. DiscoverData.from copies a module's type, title and
 * category onto a list of DiscoverItem, which carry the per-entry fields.
 */
package com.weldemex.kuozhi.clean.bean.discover;

import com.blankj.utilcode.util.StringUtils;
import com.weldemex.kuozhi.clean.bean.OfflineClassInfo;
import com.weldemex.kuozhi.clean.bean.TrainingData;
import com.weldemex.kuozhi.clean.bean.TrainingLive;
import com.weldemex.kuozhi.clean.bean.innerbean.Cover;
import com.google.gson.internal.LinkedTreeMap;
import com.stx.xhb.androidx.entity.SimpleBannerInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class DiscoverItemRes{

    public Type type;// 类型

    public int actualCount;

    public String showCount;//显示格式

    public Object data;

    public String orderType;//排序方式

    public String title;//模块标题

    public int categoryId;//分类id

    public List<TrainingData> trainingData;

    public List<TrainingLive> trainingLives;//把直播的数据放在DiscoverItemRes里

    public List<OfflineClassInfo> offlineClassInfoList;//把线下培训课程的数据放在DiscoverItemRes里

    public DiscoverData mDiscoverData;

    public List<Banner> mBanner;//轮播图

    public int getItemType() {
        // The int comes from the enum's index, e.g. live gives 6; an unset type gives -1, which no
        // constant uses.
        return type == null ? -1 : type.index;
    }

    /**
     * Indices run 1 to 18 with no repeats, so a lookup by index matches at most one constant.
     * getTypeName(String) matches the constant's Java name, not its display name.
     */
    public enum Type {
        slide_show("轮播图", 1),
        course("课程", 2),
        offlineCourse("线下课", 3),
        classroom("专题", 4),
        departmentClassroom("部门专题", 5),
        live("直播", 6),
        publicCourse("公共课程", 7),
        departmentCourse("部门课程", 8),
        offlineActivity("线下活动", 9),
        projectPlan("培训项目", 10),
        functionChannel("图文导航", 11),
        knowledgeBase("知识库", 12),
        group("话题小组", 13),
        rewardPoint("积分商城", 14),
        qxt("知识轻听", 15),
        recentLive("近期直播", 16),
        offlineClass("课程开班", 17),
        qa("问答频道",18);

        public String typeName;
        public int index;

        Type(String typeName, int index) {
            this.typeName = typeName;
            this.index = index;
        }

        /**
         * Scans every constant in turn; an index outside 1 to 18, such as 0 or 19, falls through
         * to null.
         */
        public static String getTypeName(int index) {
            for (Type type : values()) {
                if (type.index == index) {
                    return type.typeName;
                }
            }
            return null;
        }

        /**
         * The match is exact and case-sensitive on the enum name, e.g. "live" matches but "Live"
         * does not. A null name matches no constant, so it also yields null.
         */
        public static String getTypeName(String name) {
            for (Type type : values()) {
                if (StringUtils.equals(type.toString(), name)) {
                    return type.typeName;
                }
            }
            return null;
        }
    }

    /**
     * XBanner asks for its image through getXBannerUrl, which goes through getImgUrl, so a URL
     * without a scheme is fixed before it is loaded. action and params are only stored here.
     */
    public static class Banner extends SimpleBannerInfo{
        public String url;
        public String action;
        public String params;
        public Banner(){}
        public Banner(String url, String action, String params) {
            this.url = url;
            this.action = action;
            this.params = params;
        }

        public String getImgUrl(){
            // This guard is what keeps a null url out of handleImgUrl, which calls startsWith on
            // its argument and would throw.
            if (url != null) {
                return handleImgUrl(url);
            } else {
                return null;
            }
        }

        @Override
        public Object getXBannerUrl() {
            return getImgUrl();
        }
    }

    public static String handleImgUrl(String img) {
        if (!(img.startsWith("http://") || img.startsWith("https://"))) {
            return "http://" + img;
        } else {
            return img;
        }
    }

    public static class DiscoverData {
        public List<DiscoverItem> items;
        public Type discoverType;
        public String title;
        public int categoryId;

        /**
         * The items list is assigned by reference, not copied. Type, title and categoryId are read
         * once at call time, so later changes to discoverItemRes do not reach the result.
         * orderType is not carried over.
         */
        public static DiscoverData from(List<DiscoverItem> items, DiscoverItemRes discoverItemRes) {
            DiscoverData discoverData = new DiscoverData();
            discoverData.items = items;
            discoverData.discoverType = discoverItemRes.type;
            discoverData.title = discoverItemRes.title;
            discoverData.categoryId = discoverItemRes.categoryId;
            return discoverData;
        }

        public String getSort() {
            return null;
        }
    }

    /**
     * The only constructor sets type, title, logo and url. The public fields are assigned
     * directly. teachers, startTime and endTime are private and have no setters in this class.
     */
    public static class DiscoverItem {
        public int id;

        public String title;

        public Type type;

        public String logo;

        public String url;

        public String largePicture;

        public int maxStudentNum;

        public String address;


        public String courseNum;

        public int studentNum;

        public Cover cover;

        public String enrollmentStartDate;

        public String enrollmentEndDate;

        private Object teachers;

        private String startTime;

        private String endTime;

        public DiscoverItem(Type type, String title, String logo, String url) {
            this.type = type;
            this.title = title;
            this.logo = logo;
            this.url = url;
        }

        public String getLiveStartTime() {
            // A null startTime becomes "", so callers get a string they can show without a null
            // check.
            return startTime == null ? "" : startTime;
        }

        /**
         * Only the first teacher's "username" is used. The field is an untyped Object, so a list
         * of objects arrives as ArrayList of LinkedTreeMap. The result is an empty string when it
         * is not a list, is empty, or its first entry is not a map or has no username.
         */
        public String getTeacherName() {
            String name = "";
            if (teachers instanceof ArrayList && ((ArrayList) teachers).size() > 0 &&
                    ((ArrayList) teachers).get(0) instanceof LinkedTreeMap) {
                // Objects.toString with a "" default turns a missing or null username into "". A
                // non-string value is turned into text with its toString.
                name = Objects.toString(((LinkedTreeMap) ((ArrayList) teachers).get(0)).get("username"), "");
            }
            return name;
        }
    }
}
