/*
 * Runs the row deserializer through Gson on a hand-written array and checks which rows come back
 * and what they hold. A typeless row, a bare number and an article row are dropped. The remaining
 * rows keep their order and their nested banners, class lists and card data.
 */
package com.weldemex.kuozhi.clean.bean.discover;

import static org.junit.Assert.assertEquals;

import com.weldemex.kuozhi.AppTestCase;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The cached discovery rows read back as DiscoveryPresenter reads them.
 */
public class DiscoverJsonDeserializerTest extends AppTestCase {

    private static List<DiscoverItemRes> parse(String json) {
        // The adapter is registered for exactly the List<DiscoverItemRes> type, so fromJson must
        // be given that same Type or the adapter is not used.
        Type rows = new TypeToken<List<DiscoverItemRes>>() {
        }.getType();
        return new GsonBuilder().registerTypeAdapter(rows, new DiscoverJsonDeserializer()).create().fromJson(json, rows);
    }

    @Test
    public void rowsKeepTheirOrderAndContentAndRowsOfNoKnownTypeAreDropped() {
        // Six entries go in (projectPlan, article, one with no type, the number 7, slide_show and
        // functionChannel) and three come out.
        List<DiscoverItemRes> rows = parse("["
                + "{\"type\":\"projectPlan\",\"title\":\"培训项目\",\"offlineClassInfoList\":[{\"id\":2,\"title\":\"高级焊工\"}]},"
                + "{\"type\":\"article\",\"title\":\"文章\"},"
                + "{\"title\":\"无类型\"},"
                + "7,"
                + "{\"type\":\"slide_show\",\"mBanner\":[{\"url\":\"school/a.jpg\",\"action\":\"course\",\"params\":\"1\"}]},"
                + "{\"type\":\"functionChannel\",\"mDiscoverData\":{\"items\":[{\"type\":\"classroom\",\"title\":\"专题\"},"
                + "{\"type\":\"course\",\"teachers\":[{\"username\":\"王工\"}]},{\"type\":\"course\",\"teachers\":[{\"id\":3}]}]}}]");

        List<DiscoverItemRes.Type> types = new ArrayList<>();
        for (DiscoverItemRes row : rows) {
            types.add(row.type);
        }
        assertEquals(Arrays.asList(DiscoverItemRes.Type.projectPlan, DiscoverItemRes.Type.slide_show, DiscoverItemRes.Type.functionChannel), types);
        assertEquals("高级焊工", rows.get(0).offlineClassInfoList.get(0).getDisplayTitle());
        assertEquals("http://school/a.jpg", rows.get(1).mBanner.get(0).getXBannerUrl());
        assertEquals("course", rows.get(1).mBanner.get(0).action);
        assertEquals(DiscoverItemRes.Type.classroom, rows.get(2).mDiscoverData.items.get(0).type);
        // a card shows its first teacher's name, and no teacher line when that teacher has none
        assertEquals("王工", rows.get(2).mDiscoverData.items.get(1).getTeacherName());
        assertEquals("", rows.get(2).mDiscoverData.items.get(2).getTeacherName());
        // A lone object instead of an array gives an empty list rather than an error.
        assertEquals(0, parse("{\"type\":\"course\"}").size());
    }
}
