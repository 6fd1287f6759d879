package com.weldemex.kuozhi.clean.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.clean.api.LessonApi;
import com.weldemex.kuozhi.clean.bean.ErrorResult;
import com.weldemex.kuozhi.clean.bean.TodoItem;
import com.weldemex.kuozhi.clean.bean.TodoListTypeEnum;
import com.weldemex.kuozhi.clean.http.BaseSubscriber;
import com.weldemex.kuozhi.clean.http.HttpUtils;
import com.weldemex.kuozhi.clean.module.course.CourseProjectActivity;
import com.weldemex.kuozhi.clean.module.main.study.LearningCenterContract;
import com.weldemex.kuozhi.clean.module.study.offlineClass.OfflineClassDetailActivity;
import com.weldemex.kuozhi.clean.module.study.offlineCourse.OfflineCourseDetailActivity;
import com.weldemex.kuozhi.clean.module.study.survey.SurveyDetailActivity;
import com.weldemex.kuozhi.clean.utils.CTTimeUtils;
import com.weldemex.kuozhi.clean.utils.RouterHelper;
import com.weldemex.kuozhi.clean.utils.RxUtils;
import com.weldemex.kuozhi.databinding.ItemExpandTodoPanelBinding;
import com.weldemex.kuozhi.v3.WeldemexApp;
import com.weldemex.kuozhi.v3.entity.lesson.LessonItem;
import com.weldemex.kuozhi.v3.ui.VideoPlayerActivity;
import com.weldemex.kuozhi.v3.util.ThemeUtil;
import com.noober.background.drawable.DrawableCreator;

/**
 * Nesting has no fixed depth: setChild creates a new panel for every pending or hidden child, and
 * each of those repeats the whole setData sequence for its own children.
 */
public class TodoExpandItemPanel extends LinearLayout {

    /**
     * Generated binding for the panel layout. It is assigned once in initViews, and
     * initTodoSideLineStatus of a child panel reaches into its parent's binding to change the
     * parent's dots.
     */
    private ItemExpandTodoPanelBinding mBinding;
    /**
     * Handles live playback on click, and is handed down unchanged to every child panel in
     * setChild.
     */
    private LearningCenterContract.Presenter mPresenter;
    /**
     * Search text to highlight. It is passed down to child panels so the whole tree highlights the
     * same key.
     */
    private String mSearchKey;

    /**
     * Every constructor ends in initViews, so the binding exists before any caller can reach
     * setData.
     */
    public TodoExpandItemPanel(Context context) {
        super(context);
        initViews();
    }

    public TodoExpandItemPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public TodoExpandItemPanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public TodoExpandItemPanel(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }

    /**
     * Inflates with attachToParent set to true, so the layout's views become children of this
     * LinearLayout.
     */
    private void initViews() {
        mBinding = ItemExpandTodoPanelBinding.inflate(LayoutInflater.from(getContext()), this, true);
    }

    /**
     * Binds the whole panel from one item and may be called again on the same panel: each step
     * sets both the visible and the hidden state of its views, and the click listeners are
     * replaced. The presenter and search key are stored first because setChild passes them to the
     * children.
     */
    public void setData(TodoItem item, LearningCenterContract.Presenter presenter, String searchKey) {
        this.mPresenter = presenter;
        this.mSearchKey = searchKey;
        // The item is stored as the tag so that child panels can read it back in
        // initTodoSideLineStatus through parentPanel.getTag(). It must be set before setChild runs,
        // because setChild binds the children.
        setTag(item);

        // Only the first case-sensitive match is coloured. For example, title "Safety course" with
        // key "course" gives keyIndex 7, and the span covers indexes 7 to 13. An empty key or a
        // title without the key falls back to plain text.
        if (!StringUtils.isEmpty(this.mSearchKey) && item.getTitle().contains(this.mSearchKey)) {
            int keyIndex = item.getTitle().indexOf(this.mSearchKey);
            SpannableString stringSpan = new SpannableString(item.getTitle());
            int primaryColorId = ThemeUtil.getThemeColorId(getContext(), R.attr.colorPrimary, R.color.primary_color);
            stringSpan.setSpan(new ForegroundColorSpan(ColorUtils.getColor(primaryColorId)), keyIndex, keyIndex + this.mSearchKey.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mBinding.tvTitle.setText(stringSpan);
        } else {
            mBinding.tvTitle.setText(item.getTitle());
        }
        // The children arrow is shown only for items flagged isExpand. Its icon is set later in
        // setChild from isChildrenExpand.
        mBinding.ivTodoItemChildrenExpand.setVisibility(item.isExpand() ? VISIBLE : GONE);
        setType(item);
        setTodoTask(item);
        setChild(item);
        // Top-level cards have no connector line. Sub-items show it and then work out their dots
        // from the parent's item.
        if (item.isFirstLevel()) {
            mBinding.llIntroLine.setVisibility(GONE);
        } else {
            mBinding.llIntroLine.setVisibility(VISIBLE);
            initTodoSideLineStatus(item);
        }
        // Listeners are attached last, and each lambda captures this item, so a rebind swaps them
        // for handlers bound to the new item.
        initEvents(item);
    }

    /**
     * Wires three click targets. The children arrow and the hidden-list row toggle flags on the
     * item and update views to match. The card itself navigates according to level and target
     * type.
     */
    private void initEvents(TodoItem item) {
        // Toggling writes the new state back into the item, so setChild shows the same expansion
        // the next time this item is bound.
        mBinding.ivTodoItemChildrenExpand.setOnClickListener(v -> {
            if (item.isChildrenExpand()) {
                mBinding.llTodoChildren.setVisibility(GONE);
                mBinding.ivTodoItemChildrenExpand.setImageResource(R.drawable.ic_todo_list_drop_up);
                item.setChildrenExpand(false);
            } else {
                mBinding.llTodoChildren.setVisibility(VISIBLE);
                mBinding.ivTodoItemChildrenExpand.setImageResource(R.drawable.ic_todo_list_drop_down);
                item.setChildrenExpand(true);
            }
        });
        // Toggles the list of hidden children. The label flips between "展开" and "收起", the arrow
        // icon flips, and hideChildrenExpand is stored on the item.
        mBinding.rlTodoListExpand.setOnClickListener(v -> {
            if (item.isHideChildrenExpand()) {
                mBinding.ivTodoListExpand.setImageResource(R.drawable.ic_todo_list_drop_down);
                mBinding.tvTodoListExpand.setText("展开");
                mBinding.llHideContainer.setVisibility(GONE);
                item.setHideChildrenExpand(false);
                // The expand row's dots depend on whether pending children sit above it. With
                // pending children the head dot stays hidden, because the pending list already
                // joins the line. Without them the head dot is shown. The foot dot shows only
                // while the hidden list is collapsed, since an open list carries the line further
                // down.
                if (item.getPendingChildren().size() > 0) {
                    mBinding.ivExpandHeadSpot.setVisibility(GONE);
                    mBinding.ivExpandFootSpot.setVisibility(VISIBLE);
                } else {
                    mBinding.ivExpandHeadSpot.setVisibility(VISIBLE);
                    mBinding.ivExpandFootSpot.setVisibility(VISIBLE);
                }
            } else {
                mBinding.ivTodoListExpand.setImageResource(R.drawable.ic_todo_list_drop_up);
                mBinding.tvTodoListExpand.setText("收起");
                mBinding.llHideContainer.setVisibility(VISIBLE);
                item.setHideChildrenExpand(true);
                if (item.getPendingChildren().size() > 0) {
                    mBinding.ivExpandHeadSpot.setVisibility(GONE);
                    mBinding.ivExpandFootSpot.setVisibility(GONE);
                } else {
                    mBinding.ivExpandHeadSpot.setVisibility(VISIBLE);
                    mBinding.ivExpandFootSpot.setVisibility(GONE);
                }
            }
        });

        // Items that are not clickable ignore taps. The same flag decides in setTodoTask whether
        // the title shows the right arrow.
        mBinding.eslTodo.setOnClickListener(v -> {
            if (!item.isClickable()) {
                return;
            }

            // Top-level cards route by target type to a course screen, a router destination, the
            // presenter or a survey. A type missing from this chain does nothing on tap.
            if (item.isFirstLevel()) {
                if (item.getTargetType() == TodoListTypeEnum.course) {
                    CourseProjectActivity.launch(getContext(), item.getTargetId());
                } else if (item.getTargetType() == TodoListTypeEnum.classroom) {
                    RouterHelper.getInstance().toClassroom(item.getTargetId());
                } else if (item.getTargetType() == TodoListTypeEnum.offline_activity) {
                    RouterHelper.getInstance().toOfflineActivity(item.getTargetId());
                } else if (item.getTargetType() == TodoListTypeEnum.exam) {
                    RouterHelper.getInstance().toExam(item.getTargetId());
                } else if (item.getTargetType() == TodoListTypeEnum.project_plan) {
                    RouterHelper.getInstance().toProjectPlanEnroll(item.getTargetId());
                } else if (item.getTargetType() == TodoListTypeEnum.live_activity) {
                    // At the top level, a "videoGenerated" live activity opens its replay like a
                    // "generated" one. Other states go to the presenter, with a flag for whether
                    // the replay is "generated".
                    if (!StringUtils.equals(item.getReplayStatus(), "videoGenerated")) {
                        mPresenter.playOpenCourseLive(item.getTargetId(), StringUtils.equals(item.getReplayStatus(), "generated"));
                    } else {
                        mPresenter.playOpenCourseLive(item.getTargetId(), true);
                    }
                } else if (item.getTargetType() == TodoListTypeEnum.survey) {
                    // A finished survey opens its result page, whose address is the app host
                    // joined to the item's relative url. Otherwise the survey detail screen opens
                    // with the target id turned into a String.
                    if (StringUtils.equals(item.getSurveyResult(), "finished")) {
                        RouterHelper.getInstance().toHtml5WebUrl(WeldemexApp.app.host + item.getUrl(), item.getTitle());
                    } else {
                        SurveyDetailActivity.launch(getContext(), item.getTargetId() + "");
                    }
                } else if (item.getTargetType() == TodoListTypeEnum.offline_class) {
                    OfflineClassDetailActivity.launch(getContext(), item.getTargetId() + "", "");
                }
            } else {
                if (item.getTargetType() == TodoListTypeEnum.course) {
                    CourseProjectActivity.launch(getContext(), item.getTargetId());
                } else if (item.getTargetType() == TodoListTypeEnum.live) {
                    if (StringUtils.equals(item.getReplayStatus(), "videoGenerated")) {
                        // The request carries the app token as a header, and the result is
                        // switched to the main thread before onNext starts an activity.
                        HttpUtils.getInstance().baseOnApi()
                                .addTokenHeader(WeldemexApp.app.token)
                                .createApi(LessonApi.class)
                                .getLesson(item.getTargetId())
                                .compose(RxUtils.switch2Main())
                                .subscribe(new BaseSubscriber<LessonItem>() {
                                    @Override
                                    public void onNext(LessonItem lessonItem) {
                                        Intent intent = new Intent(getContext(), VideoPlayerActivity.class);
                                        // A lesson with an empty mediaUri opens nothing and shows
                                        // no message.
                                        if (!StringUtils.isEmpty(lessonItem.mediaUri)) {
                                            // The literal query fragment "?format=json&line=" is
                                            // removed from the uri before it is passed as
                                            // "play_uri". A uri without that fragment is passed
                                            // unchanged.
                                            intent.putExtra("play_uri", lessonItem.mediaUri.replace("?format=json&line=", ""));
                                            ActivityUtils.startActivity(intent);
                                        }
                                    }

                                    @Override
                                    public void onError(ErrorResult.Error e) {
                                        // The failure message of the request is shown as a short
                                        // toast.
                                        ToastUtils.showShort(e.message);
                                    }
                                });
                    } else {
                        // The last argument is true only for a "generated" replay. The title is
                        // passed along for the player.
                        mPresenter.playLive(item.getTargetId(), item.getTitle(), StringUtils.equals(item.getReplayStatus(), "generated"));
                    }
                } else if (item.getTargetType() == TodoListTypeEnum.offline_course) {
                    OfflineCourseDetailActivity.launch(getContext(), item.getTargetId());
                } else if (item.getTargetType() == TodoListTypeEnum.online_exam) {
                    RouterHelper.getInstance().toExam(item.getTargetId());
                } else if (item.getTargetType() == TodoListTypeEnum.offline_exam) {
                    RouterHelper.getInstance().toExam(item.getTargetId());
                } else if (item.getTargetType() == TodoListTypeEnum.offline_class_survey) {
                    RouterHelper.getInstance().toHtml5WebUrl(WeldemexApp.app.host + item.getUrl(), item.getTitle());
                } else if (item.getTargetType() == TodoListTypeEnum.project_plan_survey) {
                    RouterHelper.getInstance().toHtml5WebUrl(WeldemexApp.app.host + item.getUrl(), item.getTitle());
                } else if (item.getTargetType() == TodoListTypeEnum.live_activity_survey) {
                    RouterHelper.getInstance().toHtml5WebUrl(WeldemexApp.app.host + item.getUrl(), item.getTitle());
                } else if (item.getTargetType() == TodoListTypeEnum.target_plan) {
                    RouterHelper.getInstance().toHtml5WebUrl(WeldemexApp.app.host + item.getUrl(), item.getTitle());
                }
            }
        });
    }

    /**
     * Styles the connector dots of a sub-item, and of its parent's expand row, from where this
     * item sits among the parent's children. It needs this panel to be attached already: setChild
     * adds each child to its container before calling setData, so getParent is not null by the
     * time this runs.
     */
    private void initTodoSideLineStatus(TodoItem item) {
        // A panel with no parent yet returns without changes. The cast that follows expects the
        // parent to be a LinearLayout.
        if (getParent() != null) {
            LinearLayout parent = (LinearLayout) getParent();
            // Only panels inside one of the two child containers are styled. Panels placed
            // anywhere else keep their layout defaults.
            if (parent.getId() == R.id.ll_expand_container || parent.getId() == R.id.ll_hide_container) {
                // The enclosing panel is expected three parents above the container. Its tag holds
                // the parent item, which setData stored before building children.
                TodoExpandItemPanel parentPanel = (TodoExpandItemPanel) parent.getParent().getParent().getParent();
                TodoItem parentItem = (TodoItem) parentPanel.getTag();
                // With both pending and hidden children, the pending list never ends the line, so
                // the parent's head dot is hidden. The foot dot shows only while the hidden list
                // is collapsed. The last hidden child shows both dots so that the line ends there.
                if (parentItem.getPendingChildren().size() > 0 && parentItem.getHideChildren().size() > 0) {
                    if (parentItem.isHideChildrenExpand()) {
                        parentPanel.mBinding.ivExpandHeadSpot.setVisibility(GONE);
                        parentPanel.mBinding.ivExpandFootSpot.setVisibility(GONE);
                    } else {
                        parentPanel.mBinding.ivExpandHeadSpot.setVisibility(GONE);
                        parentPanel.mBinding.ivExpandFootSpot.setVisibility(VISIBLE);
                    }
                    if (item.isLastHideChild()) {
                        mBinding.ivItemHeadSpot.setVisibility(VISIBLE);
                        mBinding.ivItemFootSpot.setVisibility(VISIBLE);
                    } else {
                        mBinding.ivItemHeadSpot.setVisibility(VISIBLE);
                        mBinding.ivItemFootSpot.setVisibility(GONE);
                    }
                } else if (parentItem.getPendingChildren().size() > 0 && parentItem.getHideChildren().size() == 0) {
                    if (item.isLastPendingChild()) {
                        mBinding.ivItemHeadSpot.setVisibility(VISIBLE);
                        mBinding.ivItemFootSpot.setVisibility(VISIBLE);
                    } else {
                        mBinding.ivItemHeadSpot.setVisibility(VISIBLE);
                        mBinding.ivItemFootSpot.setVisibility(GONE);
                    }
                } else if (parentItem.getPendingChildren().size() == 0 && parentItem.getHideChildren().size() > 0) {
                    if (parentItem.isHideChildrenExpand()) {
                        parentPanel.mBinding.ivExpandHeadSpot.setVisibility(VISIBLE);
                        parentPanel.mBinding.ivExpandFootSpot.setVisibility(GONE);
                    } else {
                        parentPanel.mBinding.ivExpandHeadSpot.setVisibility(VISIBLE);
                        parentPanel.mBinding.ivExpandFootSpot.setVisibility(VISIBLE);
                    }
                    if (item.isLastHideChild()) {
                        mBinding.ivItemHeadSpot.setVisibility(VISIBLE);
                        mBinding.ivItemFootSpot.setVisibility(VISIBLE);
                    } else {
                        mBinding.ivItemHeadSpot.setVisibility(VISIBLE);
                        mBinding.ivItemFootSpot.setVisibility(GONE);
                    }
                }
            }
        }
    }

    /**
     * The badge is outlined and coloured with the theme's primary colour on top-level cards and
     * with neutral greys on sub-items. Both use a 4dp corner and a 1px stroke.
     */
    private void setType(TodoItem item) {
        if (item.isFirstLevel()) {
            int primaryColorId = ThemeUtil.getThemeColorId(getContext(), R.attr.colorPrimary, R.color.primary_color);
            Drawable drawable = new DrawableCreator.Builder()
                    .setCornersRadius(ConvertUtils.dp2px(4))
                    .setStrokeWidth(1)
                    .setStrokeColor(ColorUtils.getColor(primaryColorId))
                    .setSolidColor(ColorUtils.getColor(R.color.white))
                    .build();
            mBinding.tvTodoTypeName.setBackground(drawable);
            mBinding.tvTodoTypeName.setTextColor(ColorUtils.getColor(primaryColorId));
            // The badge text comes from the target type's own name, so every target type needs a
            // readable toName.
            mBinding.tvTodoTypeName.setText(item.getTargetType().toName());
        } else {
            Drawable drawable = new DrawableCreator.Builder()
                    .setCornersRadius(ConvertUtils.dp2px(4))
                    .setStrokeWidth(1)
                    .setStrokeColor(ColorUtils.getColor(R.color.color_E2E2E2))
                    .setSolidColor(ColorUtils.getColor(R.color.white))
                    .build();
            mBinding.tvTodoTypeName.setBackground(drawable);
            mBinding.tvTodoTypeName.setTextColor(ColorUtils.getColor(R.color.color_7C7C7C));
            mBinding.tvTodoTypeName.setText(item.getTargetType().toName());
        }
    }

    /**
     * Fills the time line, then the status rows, then sets the title's right arrow from
     * isClickable.
     */
    private void setTodoTask(TodoItem item) {
        // Only when both start and end are the string "0" is the time line hidden. A single "0" is
        // handled inside getTime.
        if (StringUtils.equals(item.getStartTime(), "0") && StringUtils.equals(item.getEndTime(), "0")) {
            mBinding.tvItemTime.setVisibility(GONE);
        } else if (item.getTargetType() == TodoListTypeEnum.offline_class_survey
                || item.getTargetType() == TodoListTypeEnum.project_plan_survey
                || item.getTargetType() == TodoListTypeEnum.live_activity_survey) {
            mBinding.tvItemTime.setVisibility(VISIBLE);
            mBinding.tvItemTime.setText(getTime(item));
        } else {
            mBinding.tvItemTime.setVisibility(VISIBLE);
            mBinding.tvItemTime.setText(getTime(item));
        }

        setTodoTaskInfo(item);

        if (item.isClickable()) {
            mBinding.tvTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_right_arrow, 0);
        } else {
            mBinding.tvTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
    }

    /**
     * Fills the status and result rows for the item's target type. Every branch except the first
     * calls setTodoTaskStatus and then shows the rows that belong to its type. A type that none of
     * the branches matches keeps only the reset below.
     */
    private void setTodoTaskInfo(TodoItem item) {
        // Resets six rows to a baseline, so rows shown for one type do not stay visible when the
        // panel is bound to an item of another type.
        mBinding.tvNextTodoButton.setVisibility(GONE);
        mBinding.esivLiveStatus.setVisibility(GONE);
        mBinding.vItemTimeStatus.setVisibility(VISIBLE);
        mBinding.llOnlineExam.setVisibility(GONE);
        mBinding.tvAddress.setVisibility(GONE);
        mBinding.tvParticipationStatus.setVisibility(GONE);

        // These types show only the start or progress chip, with no result rows.
        if (item.getTargetType() == TodoListTypeEnum.project_plan
                || item.getTargetType() == TodoListTypeEnum.offline_class
                || item.getTargetType() == TodoListTypeEnum.course
                || item.getTargetType() == TodoListTypeEnum.classroom) {
            setTodoTaskStatus(item);
        } else if (item.getTargetType() == TodoListTypeEnum.offline_activity) {
            setTodoTaskStatus(item);
            mBinding.llOnlineExam.setVisibility(VISIBLE);
            mBinding.tvOnlineExamScore.setVisibility(GONE);
            mBinding.tvOnlineExamResult.setVisibility(GONE);
            mBinding.tvOnlineExamTimes.setVisibility(GONE);
            mBinding.tvAddress.setVisibility(VISIBLE);
            mBinding.tvAddress.setText(item.getPlace());
            if (StringUtils.equals(item.getOfflineActivityAttendedStatus(), "none")) {
                mBinding.tvResult.setVisibility(GONE);
            } else {
                mBinding.tvResult.setVisibility(VISIBLE);
                mBinding.tvResult.setText("考勤结果：" + getOfflineActivityAttend(item));
            }

            if (StringUtils.equals(item.getOfflineActivityPassedStatus(), "none")) {
                mBinding.tvExamineResult.setVisibility(GONE);
            } else {
                mBinding.tvExamineResult.setVisibility(VISIBLE);
                mBinding.tvExamineResult.setText(getOfflineActivityPassed(item));
            }
        } else if (item.getTargetType() == TodoListTypeEnum.offline_course) {
            setTodoTaskStatus(item);
            mBinding.llOnlineExam.setVisibility(VISIBLE);
            mBinding.tvResult.setVisibility(VISIBLE);
            mBinding.tvAddress.setVisibility(VISIBLE);
            mBinding.tvOnlineExamResult.setVisibility(GONE);
            mBinding.tvOnlineExamScore.setVisibility(GONE);
            mBinding.tvOnlineExamTimes.setVisibility(GONE);
            mBinding.tvExamineResult.setVisibility(GONE);
            mBinding.tvAddress.setText(item.getPlace());
            mBinding.tvResult.setText("考勤结果：" + getOfflineCourseAttend(item));
        } else if (item.getTargetType() == TodoListTypeEnum.live || item.getTargetType() == TodoListTypeEnum.live_activity) {
            setTodoTaskStatus(item);
            if (item.isTodoInProgress()) {
                mBinding.esivLiveStatus.setVisibility(VISIBLE);
                mBinding.vItemTimeStatus.setVisibility(GONE);
            } else {
                mBinding.esivLiveStatus.setVisibility(GONE);
            }

            // Both replay states show the replay button. On a sub-item's click, "videoGenerated"
            // and "generated" are handled differently.
            if (StringUtils.equals(item.getReplayStatus(), "generated") || StringUtils.equals(item.getReplayStatus(), "videoGenerated")) {
                mBinding.tvNextTodoButton.setVisibility(VISIBLE);
                mBinding.tvNextTodoButton.setText(R.string.live_replay);
            } else {
                mBinding.tvNextTodoButton.setVisibility(GONE);
            }
        } else if (item.getTargetType() == TodoListTypeEnum.online_exam || item.getTargetType() == TodoListTypeEnum.exam) {
            setTodoTaskStatus(item);
            if (!item.isExamSubmit() && item.getTimes() == 1) {
                mBinding.llOnlineExam.setVisibility(GONE);
            } else {
                mBinding.llOnlineExam.setVisibility(VISIBLE);
                mBinding.tvExamineResult.setVisibility(GONE);
                mBinding.tvResult.setVisibility(GONE);
                // The attempt counter is hidden before the start and for single-attempt exams. A
                // times of -1 is shown as unlimited. For example, 2 finished attempts with times 3
                // reads "考试次数：2/3".
                if (item.isTodoNotStart() || item.getTimes() == 1) {
                    mBinding.tvOnlineExamTimes.setVisibility(GONE);
                } else {
                    if (item.getTimes() == -1) {
                        mBinding.tvOnlineExamTimes.setVisibility(VISIBLE);
                        mBinding.tvOnlineExamTimes.setText(String.format("考试次数：%s/不限", item.getExamFinishedCount() + ""));
                    } else {
                        mBinding.tvOnlineExamTimes.setVisibility(VISIBLE);
                        mBinding.tvOnlineExamTimes.setText(String.format("考试次数：%s/%s", item.getExamFinishedCount() + "", item.getTimes() + ""));
                    }
                }
                // The result stays hidden before the start and while an attempt is still running
                // without a submission.
                if (item.isTodoNotStart() || (item.isTodoInProgress() && !item.isExamSubmit())) {
                    mBinding.tvOnlineExamResult.setVisibility(GONE);
                } else {
                    mBinding.tvOnlineExamResult.setVisibility(VISIBLE);
                    mBinding.tvOnlineExamResult.setText(getOnlineExamResult(item));
                }
                // A score is shown only once the status is "passed" or "unpassed".
                if (StringUtils.equals(item.getExamPassedStatus(), "passed") || StringUtils.equals(item.getExamPassedStatus(), "unpassed")) {
                    mBinding.tvOnlineExamScore.setVisibility(VISIBLE);
                    mBinding.tvOnlineExamScore.setText(getOnlineExamScore(item));
                } else {
                    mBinding.tvOnlineExamScore.setVisibility(GONE);
                }

                // The retake button needs both an exam in progress and the redo flag.
                if (item.isTodoInProgress() && item.isExamRedo()) {
                    mBinding.tvNextTodoButton.setVisibility(VISIBLE);
                    mBinding.tvNextTodoButton.setText("重考");
                } else {
                    mBinding.tvNextTodoButton.setVisibility(GONE);
                }
                //隐藏成绩
                if (StringUtils.equals(item.getHideResult(), "1")) {
                    // This runs after the score and result rows were decided, so a hideResult of
                    // "1" overrides those choices.
                    mBinding.tvOnlineExamScore.setVisibility(GONE);
                    mBinding.tvOnlineExamResult.setVisibility(GONE);
                }
            }
            // The result text is set again outside the branch above, so the view gets text even
            // when llOnlineExam was hidden.
            mBinding.tvOnlineExamResult.setText(getOnlineExamResult(item));
        } else if (item.getTargetType() == TodoListTypeEnum.offline_exam) {
            setTodoTaskStatus(item);
            mBinding.llOnlineExam.setVisibility(VISIBLE);
            mBinding.tvResult.setVisibility(GONE);
            mBinding.tvOnlineExamTimes.setVisibility(GONE);
            mBinding.tvAddress.setVisibility(VISIBLE);
            mBinding.tvExamineResult.setVisibility(GONE);
            mBinding.tvAddress.setText(item.getPlace());
            if (StringUtils.isEmpty(item.getOfflineExamStatus())) {
                mBinding.tvOnlineExamScore.setVisibility(GONE);
                mBinding.tvOnlineExamResult.setVisibility(GONE);
            } else {
                mBinding.tvOnlineExamScore.setVisibility(VISIBLE);
                mBinding.tvOnlineExamResult.setVisibility(VISIBLE);
                mBinding.tvOnlineExamResult.setText(getOfflineExamResult(item));
                mBinding.tvOnlineExamScore.setText(getOfflineExamScore(item));
            }
        } else if (item.getTargetType() == TodoListTypeEnum.offline_course_homework) {
            setTodoTaskStatus(item);
            mBinding.llOnlineExam.setVisibility(VISIBLE);
            mBinding.tvResult.setVisibility(VISIBLE);
            mBinding.tvOnlineExamTimes.setVisibility(GONE);
            mBinding.tvOnlineExamScore.setVisibility(GONE);
            mBinding.tvOnlineExamResult.setVisibility(GONE);
            mBinding.tvExamineResult.setVisibility(GONE);
            mBinding.tvAddress.setVisibility(GONE);
            if (StringUtils.isEmpty(item.getHomeworkStatus())) {
                mBinding.tvResult.setVisibility(GONE);
            } else {
                mBinding.tvResult.setVisibility(VISIBLE);
                mBinding.tvResult.setText(getHomeworkResult(item));
            }
        } else if (item.getTargetType() == TodoListTypeEnum.survey) {
            setTodoTaskStatus(item);
            if (StringUtils.equals("finished", item.getSurveyResult())) {
                mBinding.tvParticipationStatus.setVisibility(VISIBLE);
                mBinding.tvParticipationStatus.setText("参与状态：已提交");
            } else {
                mBinding.tvParticipationStatus.setVisibility(GONE);
            }
        } else if (item.getTargetType() == TodoListTypeEnum.offline_class_survey
                || item.getTargetType() == TodoListTypeEnum.project_plan_survey
                || item.getTargetType() == TodoListTypeEnum.live_activity_survey) {
            setTodoTaskStatus(item);
            if (StringUtils.equals("finished", item.getSurveyResult())) {
                mBinding.tvParticipationStatus.setVisibility(VISIBLE);
                mBinding.tvParticipationStatus.setText("参与状态：已提交");
            } else {
                mBinding.tvParticipationStatus.setVisibility(GONE);
            }
        } else if (item.getTargetType() == TodoListTypeEnum.target_plan) {
            setTodoTaskStatus(item);
            if (item.isClickable()) {
                if (StringUtils.equals(item.getAuditStatus(), "passed")) {
                    mBinding.tvNextTodoButton.setVisibility(GONE);
                } else {
                    mBinding.tvNextTodoButton.setVisibility(VISIBLE);
                    mBinding.tvNextTodoButton.setText(StringUtils.equals("rejected", item.getAuditStatus()) ? "重新提交" : "提交");
                }
            } else {
                mBinding.tvNextTodoButton.setVisibility(GONE);
            }
            // Once audited, a passed plan shows its inspection result. Any other non-empty audit
            // status shows the audit result.
            if (!StringUtils.isEmpty(item.getAuditStatus())) {
                mBinding.tvParticipationStatus.setVisibility(VISIBLE);
                if (StringUtils.equals(item.getAuditStatus(), "passed")) {
                    mBinding.tvParticipationStatus.setText(getTargetPlanTypeInspectStatus(item));
                } else {
                    mBinding.tvParticipationStatus.setText(getTargetPlanTypeAuditsStatus(item));
                }
            }
        }
    }

    /**
     * Sets the chip and its label from the item's progress: grey for not started, green for in
     * progress. In progress reads "直播中" for the two live types and "正在进行" otherwise. Any other
     * state hides both the chip and the label.
     */
    private void setTodoTaskStatus(TodoItem item) {
        if (item.isTodoNotStart()) {
            Drawable drawable = new DrawableCreator.Builder()
                    .setCornersRadius(ConvertUtils.dp2px(12))
                    .setSolidColor(ColorUtils.getColor(R.color.color_999999))
                    .build();
            mBinding.vItemTimeStatus.setBackground(drawable);
            mBinding.tvTodoTimeStatus.setText("未开始");
            mBinding.tvTodoTimeStatus.setTextColor(ColorUtils.getColor(R.color.color_999999));
            mBinding.vItemTimeStatus.setVisibility(VISIBLE);
            mBinding.tvTodoTimeStatus.setVisibility(VISIBLE);
        } else if (item.isTodoInProgress()) {
            Drawable drawable = new DrawableCreator.Builder()
                    .setCornersRadius(ConvertUtils.dp2px(12))
                    .setSolidColor(ColorUtils.getColor(R.color.color_55B179))
                    .build();
            mBinding.vItemTimeStatus.setBackground(drawable);
            if (item.getTargetType() == TodoListTypeEnum.live_activity || item.getTargetType() == TodoListTypeEnum.live) {
                mBinding.tvTodoTimeStatus.setText("直播中");
            } else {
                mBinding.tvTodoTimeStatus.setText("正在进行");
            }
            mBinding.tvTodoTimeStatus.setTextColor(ColorUtils.getColor(R.color.color_55B179));
            mBinding.vItemTimeStatus.setVisibility(VISIBLE);
            mBinding.tvTodoTimeStatus.setVisibility(VISIBLE);
        } else {
            mBinding.vItemTimeStatus.setVisibility(GONE);
            mBinding.tvTodoTimeStatus.setVisibility(GONE);
        }
    }

    /**
     * "unaudited" reads as pending in orange. Every other status, including unknown ones, reads as
     * not passed in red.
     */
    private SpannableString getTargetPlanTypeAuditsStatus(TodoItem item) {
        SpannableString spannableString;
        if (StringUtils.equals(item.getAuditStatus(), "unaudited")) {
            spannableString = new SpannableString(String.format("审核结果：%s", "待审核"));
            // The prefix "审核结果：" is 5 characters long, so the span from index 5 to the end colours
            // only the value. For "待审核" that is indexes 5 to 8.
            spannableString.setSpan(new ForegroundColorSpan(ColorUtils.getColor(R.color.color_EE7A30)), 5, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            spannableString = new SpannableString(String.format("审核结果：%s", "未通过"));
            spannableString.setSpan(new ForegroundColorSpan(ColorUtils.getColor(R.color.color_E93C1E)), 5, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    /**
     * Maps the inspection status to a coloured label after the same 5-character prefix. A null
     * status throws NullPointerException, since a switch on a String dereferences it.
     */
    private SpannableString getTargetPlanTypeInspectStatus(TodoItem item) {
        SpannableString spannableString;
        switch (item.getInspectStatus()) {
            case "notInspected":
                spannableString = new SpannableString(String.format("检查结果：%s", "待检查"));
                spannableString.setSpan(new ForegroundColorSpan(ColorUtils.getColor(R.color.color_EE7A30)), 5, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                break;
            case "notAchieved":
                spannableString = new SpannableString(String.format("检查结果：%s", "未达成"));
                spannableString.setSpan(new ForegroundColorSpan(ColorUtils.getColor(R.color.color_E93C1E)), 5, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                break;
            case "partiallyAchieved":
                spannableString = new SpannableString(String.format("检查结果：%s", "部分达成"));
                spannableString.setSpan(new ForegroundColorSpan(ColorUtils.getColor(R.color.primary_color)), 5, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                break;
            case "achieved":
                spannableString = new SpannableString(String.format("检查结果：%s", "达成"));
                spannableString.setSpan(new ForegroundColorSpan(ColorUtils.getColor(R.color.color_55B179)), 5, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                break;
            case "wellAchieved":
                spannableString = new SpannableString(String.format("检查结果：%s", "达成良好"));
                spannableString.setSpan(new ForegroundColorSpan(ColorUtils.getColor(R.color.color_55B179)), 5, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                break;
            // Any status not listed above, including an empty one, is shown as the highest rating
            // in green.
            default:
                spannableString = new SpannableString(String.format("检查结果：%s", "超出预期"));
                spannableString.setSpan(new ForegroundColorSpan(ColorUtils.getColor(R.color.color_55B179)), 5, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    /**
     * Maps the activity attendance status to a string resource. Any unlisted value falls to the
     * partial-attendance label.
     */
    private String getOfflineActivityAttend(TodoItem item) {
        switch (item.getOfflineActivityAttendedStatus()) {
            case "none":
                return StringUtils.getString(R.string.activity_none);
            case "attended":
                return StringUtils.getString(R.string.offline_activity_attended);
            case "absenteeism":
                return StringUtils.getString(R.string.activity_absenteeism);
            case "unattended":
                return StringUtils.getString(R.string.activity_unattend);
            case "leave":
                return StringUtils.getString(R.string.activity_leave);
            default:
                return StringUtils.getString(R.string.activity_partial);
        }
    }

    /**
     * Uses the same labels as getOfflineActivityAttend except for "attended", which has its own
     * course resource. It reads the sign status, and a null value throws in the switch.
     */
    private String getOfflineCourseAttend(TodoItem item) {
        switch (item.getSignStatus()) {
            case "none":
                return StringUtils.getString(R.string.activity_none);
            case "attended":
                return StringUtils.getString(R.string.offline_course_attended);
            case "absenteeism":
                return StringUtils.getString(R.string.activity_absenteeism);
            case "unattended":
                return StringUtils.getString(R.string.activity_unattend);
            case "leave":
                return StringUtils.getString(R.string.activity_leave);
            default:
                return StringUtils.getString(R.string.activity_partial);
        }
    }

    /**
     * Only the exact value "passed" counts as a pass. Anything else, including null, is shown as
     * not passed.
     */
    private SpannableString getOfflineActivityPassed(TodoItem item) {
        SpannableString spannableString;
        if (StringUtils.equals("passed", item.getOfflineActivityPassedStatus())) {
            spannableString = new SpannableString("考核结果：通过");
            // The fixed offsets match the literals: "通过" covers indexes 5 to 7 and "未通过" covers 5
            // to 8, after the 5-character prefix.
            spannableString.setSpan(new ForegroundColorSpan(ColorUtils.getColor(R.color.color_55B179)), 5, 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            spannableString = new SpannableString("考核结果：未通过");
            spannableString.setSpan(new ForegroundColorSpan(ColorUtils.getColor(R.color.color_E93C1E)), 5, 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    /**
     * Builds the review line from the homework status. "start" gets no colour, and an unlisted
     * status uses the unpassed resource in red.
     */
    private SpannableString getHomeworkResult(TodoItem item) {
        SpannableString spannableString;
        switch (item.getHomeworkStatus()) {
            case "start":
                spannableString = new SpannableString(String.format("批阅结果：%s", StringUtils.getString(R.string.homework_start)));
                break;
            case "finished":
                spannableString = new SpannableString(String.format("批阅结果：%s", StringUtils.getString(R.string.homework_finished)));
                // The span stops one character before the end, so the last character of the
                // resource text keeps the default colour.
                spannableString.setSpan(new ForegroundColorSpan(ColorUtils.getColor(R.color.color_55B179)), 5, spannableString.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                break;
            case "submitted":
                spannableString = new SpannableString(String.format("批阅结果：%s", StringUtils.getString(R.string.homework_submitted)));
                spannableString.setSpan(new ForegroundColorSpan(ColorUtils.getColor(R.color.color_EE7A30)), 5, spannableString.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                break;
            default:
                spannableString = new SpannableString(String.format("批阅结果：%s", StringUtils.getString(R.string.homework_unpassed)));
                spannableString.setSpan(new ForegroundColorSpan(ColorUtils.getColor(R.color.color_E93C1E)), 5, spannableString.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    /**
     * Timestamps are seconds held as strings and are multiplied by 1000 into milliseconds. For
     * example, "1700000000" becomes 1700000000000. A non-numeric value throws
     * NumberFormatException from parseLong.
     */
    private String getTime(TodoItem item) {
        if (item.getTargetType() == TodoListTypeEnum.offline_class_survey
                || item.getTargetType() == TodoListTypeEnum.project_plan_survey
                || item.getTargetType() == TodoListTypeEnum.live_activity_survey) {
            // Survey types show only the start moment with the "开始" suffix, even when an end time
            // exists.
            return String.format("%s 开始", CTTimeUtils.getTime(CTTimeUtils.DOT_DATE_TIME_FORMAT, Long.parseLong(item.getStartTime()) * 1000));
        } else if (item.getTargetType() == TodoListTypeEnum.target_plan) {
            // Target plans show only the deadline, with the "截止" suffix.
            return String.format("%s 截止", CTTimeUtils.getTime(CTTimeUtils.DOT_DATE_TIME_FORMAT, Long.parseLong(item.getEndTime()) * 1000));
        } else if (item.getTargetType() == TodoListTypeEnum.project_plan || item.getTargetType() == TodoListTypeEnum.offline_class) {
            return String.format("%s - %s", CTTimeUtils.getTime(CTTimeUtils.DOT_DATE_FORMAT, Long.parseLong(item.getStartTime()) * 1000),
                    CTTimeUtils.getTime(CTTimeUtils.DOT_DATE_FORMAT, Long.parseLong(item.getEndTime()) * 1000));
        } else if (StringUtils.equals("0", item.getStartTime())) {
            return String.format("%s 截止", CTTimeUtils.getTime(CTTimeUtils.DOT_DATE_TIME_FORMAT, Long.parseLong(item.getEndTime()) * 1000));
        } else if (StringUtils.equals("0", item.getEndTime())) {
            return String.format("%s 开始", CTTimeUtils.getTime(CTTimeUtils.DOT_DATE_TIME_FORMAT, Long.parseLong(item.getStartTime()) * 1000));
        } else if (StringUtils.equals(CTTimeUtils.getTime(CTTimeUtils.SIMPLE_DATE_FORMAT, Long.parseLong(item.getStartTime()) * 1000), CTTimeUtils.getTime(CTTimeUtils.SIMPLE_DATE_FORMAT, Long.parseLong(item.getEndTime()) * 1000))) {
            return String.format("%s %s - %s", CTTimeUtils.getTime(CTTimeUtils.DOT_DATE_FORMAT, Long.parseLong(item.getStartTime()) * 1000),
                    CTTimeUtils.getTime(CTTimeUtils.TIME_FORMAT, Long.parseLong(item.getStartTime()) * 1000),
                    CTTimeUtils.getTime(CTTimeUtils.TIME_FORMAT, Long.parseLong(item.getEndTime()) * 1000));
        } else {
            return String.format("%s - %s", CTTimeUtils.getTime(CTTimeUtils.DOT_DATE_TIME_FORMAT, Long.parseLong(item.getStartTime()) * 1000),
                    CTTimeUtils.getTime(CTTimeUtils.DOT_DATE_TIME_FORMAT, Long.parseLong(item.getEndTime()) * 1000));
        }
    }

    /**
     * Builds the child panels from the item's pending and hidden lists. Calling it again clears
     * both containers first, so children are not duplicated.
     */
    private void setChild(TodoItem item) {
        if (!item.hasChildren()) {
            mBinding.llTodoChildren.setVisibility(GONE);
            return;
        }

        // Flags the last entry of each list before any child is bound, because each child's
        // initTodoSideLineStatus reads these flags to close the connector line.
        if (item.getHideChildren() != null && item.getHideChildren().size() > 0) {
            int count = item.getHideChildren().size();
            item.getHideChildren().get(count - 1).setLastHideChild(true);
        }

        if (item.getPendingChildren() != null && item.getPendingChildren().size() > 0) {
            int count = item.getPendingChildren().size();
            item.getPendingChildren().get(count - 1).setLastPendingChild(true);
        }

        // The list and the arrow follow isChildrenExpand, as the arrow's click sets them, so a
        // panel bound again does not keep the previous item's state.
        if (item.isChildrenExpand()) {
            mBinding.llTodoChildren.setVisibility(VISIBLE);
            mBinding.ivTodoItemChildrenExpand.setImageResource(R.drawable.ic_todo_list_drop_down);
        } else {
            mBinding.llTodoChildren.setVisibility(GONE);
            mBinding.ivTodoItemChildrenExpand.setImageResource(R.drawable.ic_todo_list_drop_up);
        }

        // Pending children are always visible inside llExpandContainer once the children list is
        // open.
        if (item.getPendingChildren() != null && item.getPendingChildren().size() > 0) {
            mBinding.llExpandContainer.setVisibility(VISIBLE);
            mBinding.llExpandContainer.removeAllViews();
            for (TodoItem childItem : item.getPendingChildren()) {
                TodoExpandItemPanel childPanel = new TodoExpandItemPanel(getContext());
                // The child is added before setData, because setData reaches the parent panel
                // through getParent and would skip its dot styling while still detached.
                mBinding.llExpandContainer.addView(childPanel);
                childPanel.setData(childItem, this.mPresenter, this.mSearchKey);
            }
        } else {
            mBinding.llExpandContainer.setVisibility(GONE);
        }

        // Hidden children go into llHideContainer behind the expand row. Their container's
        // visibility comes from setHiddenViewStatus, not from this loop.
        if (item.getHideChildren() != null && item.getHideChildren().size() > 0) {
            mBinding.rlTodoListExpand.setVisibility(VISIBLE);
            mBinding.llHideContainer.removeAllViews();
            setHiddenViewStatus(item);
            for (TodoItem childItem : item.getHideChildren()) {
                TodoExpandItemPanel childPanel = new TodoExpandItemPanel(getContext());
                mBinding.llHideContainer.addView(childPanel);
                childPanel.setData(childItem, this.mPresenter, this.mSearchKey);
            }
        } else {
            // With no hidden children, both the expand row and its container are hidden.
            mBinding.rlTodoListExpand.setVisibility(GONE);
            mBinding.llHideContainer.setVisibility(GONE);
        }
    }

    /**
     * Syncs the expand row and the hidden container with hideChildrenExpand, using the same labels
     * and icons as the row's click handler.
     */
    private void setHiddenViewStatus(TodoItem item) {
        if (item.isHideChildrenExpand()) {
            mBinding.ivTodoListExpand.setImageResource(R.drawable.ic_todo_list_drop_up);
            mBinding.tvTodoListExpand.setText("收起");
            mBinding.llHideContainer.setVisibility(VISIBLE);
        } else {
            mBinding.ivTodoListExpand.setImageResource(R.drawable.ic_todo_list_drop_down);
            mBinding.tvTodoListExpand.setText("展开");
            mBinding.llHideContainer.setVisibility(GONE);
        }
    }

    /**
     * Any offline exam status other than "reviewing" or "unpassed" reads as passed. The span
     * colours everything after the 5-character prefix.
     */
    private SpannableString getOfflineExamResult(TodoItem item) {
        SpannableString spannableString;
        int color;
        if (StringUtils.equals(item.getOfflineExamStatus(), "reviewing")) {
            spannableString = new SpannableString("考试结果：批阅中");
            color = ColorUtils.getColor(R.color.color_EE7A30);
        } else if (StringUtils.equals(item.getOfflineExamStatus(), "unpassed")) {
            spannableString = new SpannableString("考试结果：未通过");
            color = ColorUtils.getColor(R.color.color_E93C1E);
        } else {
            spannableString = new SpannableString("考试结果：已通过");
            color = ColorUtils.getColor(R.color.color_55B179);
        }
        spannableString.setSpan(new ForegroundColorSpan(color), 5, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Maps the online exam status to a coloured result. "doing" and "notStart" count only after
     * isTimeout, as not submitted or absent.
     */
    private SpannableString getOnlineExamResult(TodoItem item) {
        SpannableString spannableString;
        int color;
        if (StringUtils.equals(item.getExamPassedStatus(), "reviewing")) {
            spannableString = new SpannableString("考试结果：批阅中");
            color = ColorUtils.getColor(R.color.color_EE7A30);
        } else if (StringUtils.equals(item.getExamPassedStatus(), "unpassed")) {
            spannableString = new SpannableString("考试结果：未通过");
            color = ColorUtils.getColor(R.color.color_E93C1E);
        } else if (StringUtils.equals(item.getExamPassedStatus(), "passed")) {
            spannableString = new SpannableString("考试结果：已通过");
            color = ColorUtils.getColor(R.color.color_55B179);
        } else if (StringUtils.equals(item.getExamPassedStatus(), "absent")) {
            spannableString = new SpannableString("考试结果：缺考");
            color = ColorUtils.getColor(R.color.color_E93C1E);
        } else if (item.isTimeout() && StringUtils.equals(item.getExamPassedStatus(), "doing")) {
            spannableString = new SpannableString("考试结果：未提交");
            color = ColorUtils.getColor(R.color.color_E93C1E);
        } else if (item.isTimeout() && StringUtils.equals(item.getExamPassedStatus(), "notStart")) {
            spannableString = new SpannableString("考试结果：缺考");
            color = ColorUtils.getColor(R.color.color_E93C1E);
        } else {
            // Any other combination returns an empty string with no span, which leaves the result
            // view blank.
            return new SpannableString("");
        }
        spannableString.setSpan(new ForegroundColorSpan(color), 5, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Formats best result over full score, red when unpassed and green otherwise.
     */
    private SpannableString getOnlineExamScore(TodoItem item) {
        int color;
        SpannableString spannableString;
        String score = String.format("成绩：%s / %s", item.getBestExamResult(), item.getFullScore());
        if (StringUtils.equals(item.getExamPassedStatus(), "unpassed")) {
            spannableString = new SpannableString(score);
            color = ColorUtils.getColor(R.color.color_E93C1E);
        } else {
            spannableString = new SpannableString(score);
            color = ColorUtils.getColor(R.color.color_55B179);
        }
        // "成绩：" is 3 characters long, so only the best result is coloured. For example, "成绩：85 /
        // 100" gets a span from 3 to 5, which covers "85".
        spannableString.setSpan(new ForegroundColorSpan(color), 3, item.getBestExamResult().length() + 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Same layout as the online score, but uses the offline score fields and the offline status.
     */
    private SpannableString getOfflineExamScore(TodoItem item) {
        int color;
        SpannableString spannableString;
        String score = String.format("成绩：%s / %s", item.getOfflineExamScore(), item.getOfflineExamFullScore());
        if (StringUtils.equals(item.getOfflineExamStatus(), "unpassed")) {
            spannableString = new SpannableString(score);
            color = ColorUtils.getColor(R.color.color_E93C1E);
        } else {
            spannableString = new SpannableString(score);
            color = ColorUtils.getColor(R.color.color_55B179);
        }
        // The span end depends on the offline score's string length, which starts after the same
        // 3-character prefix.
        spannableString.setSpan(new ForegroundColorSpan(color), 3, item.getOfflineExamScore().length() + 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }
}
