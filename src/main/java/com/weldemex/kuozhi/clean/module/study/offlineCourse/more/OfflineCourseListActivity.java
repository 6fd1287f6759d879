/*
 * Builds a RecyclerView in code, with no layout file, and pages it through IOfflineCourseService:
 * the first page loads in onCreate and each later page when the adapter's load-more module asks
 * for it. The number of rows already in the adapter is the start of the next request, so the
 * adapter's data is the only paging state. Each response is appended, and load-more ends once the
 * row count reaches the server's total.
 */
package com.weldemex.kuozhi.clean.module.study.offlineCourse.more;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.clean.bean.DataPageResult;
import com.weldemex.kuozhi.clean.bean.offlineCourse.OfflineCourse;
import com.weldemex.kuozhi.clean.biz.service.offlineCourse.IOfflineCourseService;
import com.weldemex.kuozhi.clean.biz.service.offlineCourse.OfflineCourseServiceImpl;
import com.weldemex.kuozhi.clean.http.BaseSubscriber;
import com.weldemex.kuozhi.clean.utils.RouterHelper;
import com.weldemex.kuozhi.v3.ui.base.BaseActivity;

/**
 * List page of offline courses in one category (0: all), one title a row, paged by start and
 * limit until the total. A tap opens the course.
 */
public class OfflineCourseListActivity extends AppCompatActivity {
    private static final String ORDER_TYPE = "order_type";
    private static final String CATEGORY_ID = "category_id";
    /**
     * Page size: every request asks for at most 10 courses.
     */
    private static final int LIMIT = 10;
    private final IOfflineCourseService mOfflineCourseService = new OfflineCourseServiceImpl();
    private final OfflineCourseAdapter mAdapter = new OfflineCourseAdapter();

    public static void launch(Context context, String orderType, int categoryId) {
        Intent intent = new Intent(context, OfflineCourseListActivity.class);
        intent.putExtra(ORDER_TYPE, orderType);
        intent.putExtra(CATEGORY_ID, categoryId);
        // A static call on BaseActivity, since this class extends AppCompatActivity.
        BaseActivity.startPage(context, intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("线下课程");
        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        setContentView(recyclerView);
        // getItem(position) returns the tapped course, whose id goes to
        // RouterHelper.toOfflineCourse.
        mAdapter.setOnItemClickListener((adapter, view, position) ->
                RouterHelper.getInstance().toOfflineCourse(mAdapter.getItem(position).getId()));
        // getLoadMoreModule is available because OfflineCourseAdapter implements LoadMoreModule;
        // the module calls loadCourses when the user reaches the end of the list.
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(this::loadCourses);
        loadCourses();
    }

    /**
     * Asks for the courses after those already listed.
     */
    private void loadCourses() {
        // Start is the count of rows already loaded: with a total of 25, the calls ask for start
        // 0, 10 and 20, each with limit 10; a missing category extra gives 0.
        mOfflineCourseService.findOfflineCourseListByCategoryId(getIntent().getIntExtra(CATEGORY_ID, 0), mAdapter.getData().size(), LIMIT)
                .subscribe(new BaseSubscriber<DataPageResult<OfflineCourse>>(true) {
                    @Override
                    public void onNext(DataPageResult<OfflineCourse> page) {
                        mAdapter.addData(page.getData());
                        // Only true when the first page comes back empty, because later pages
                        // follow rows already added.
                        if (mAdapter.getData().isEmpty()) {
                            mAdapter.setEmptyView(R.layout.view_course_list_emtpy);
                        }
                        // In the 25-course example, 20 rows give loadMoreComplete so the next
                        // scroll loads again; after the third page 25 >= 25 gives loadMoreEnd and
                        // no more loads are asked for.
                        if (mAdapter.getData().size() >= page.getPaging().getTotal()) {
                            mAdapter.getLoadMoreModule().loadMoreEnd();
                        } else {
                            mAdapter.getLoadMoreModule().loadMoreComplete();
                        }
                    }
                });
    }

    /**
     * Rows of course titles; implementing LoadMoreModule is what gives this adapter its load-more
     * module.
     */
    private static class OfflineCourseAdapter extends BaseQuickAdapter<OfflineCourse, BaseViewHolder> implements LoadMoreModule {
        OfflineCourseAdapter() {
            super(R.layout.item_offline);
        }

        @Override
        protected void convert(BaseViewHolder helper, OfflineCourse item) {
            // A course has no enrollment of its own, only its classes do.
            helper.setText(R.id.tv_title, item.getTitle())
                    .setGone(R.id.tv_enroll_status, true)
                    .setGone(R.id.tv_enroll_end_time, true);
        }
    }
}
