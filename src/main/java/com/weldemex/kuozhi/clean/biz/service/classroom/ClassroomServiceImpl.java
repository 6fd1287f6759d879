/*
 * Serves classroom data by passing each call to a category DAO or a classroom DAO, both created in
 * the constructor. Each method returns the DAO's Observable as is. The only work done here is
 * filling in arguments the public method does not take: the category type string "classroom", and
 * an empty keyword, zero category or empty tag string.
 */
package com.weldemex.kuozhi.clean.biz.service.classroom;

import com.weldemex.kuozhi.clean.bean.TrainingCategory;
import com.weldemex.kuozhi.clean.bean.TrainingData;
import com.weldemex.kuozhi.clean.bean.TrainingTag;
import com.weldemex.kuozhi.clean.biz.service.category.CategoryDaoImpl;
import com.weldemex.kuozhi.clean.biz.service.category.ICategoryDao;
import com.weldemex.kuozhi.clean.biz.service.classroom.dao.ClassroomDaoImpl;
import com.weldemex.kuozhi.clean.biz.service.classroom.dao.IClassroomDao;
import com.weldemex.kuozhi.v3.model.result.DataResult;

import rx.Observable;

public class ClassroomServiceImpl implements IClassroomService {
    private final ICategoryDao mCategoryDao;
    private final IClassroomDao mClassroomDao;

    /**
     * Each service instance builds its own pair of DAOs. No constructor takes them as parameters.
     */
    public ClassroomServiceImpl() {
        this.mCategoryDao = new CategoryDaoImpl();
        this.mClassroomDao = new ClassroomDaoImpl();
    }

    @Override
    public Observable<DataResult<TrainingCategory>> getClassroomCategory(String token) {
        // The category type is fixed to "classroom", so this service only ever asks for the
        // classroom category group.
        return mCategoryDao.getCategory("classroom", token);
    }

    @Override
    public Observable<DataResult<TrainingTag>> getTrainingTags(int categoryId, int size,
                                                               String token) {
        // The type "classroom" and a fixed page 1 come before the caller's arguments.
        return mCategoryDao.getTrainingTags("classroom", 1, categoryId, size
                , token);
    }

    @Override
    public Observable<DataResult<TrainingData>> getClassroom(int categoryId, String tagIds,
                                                             String sort, int page,
                                                             int limit, String token) {
        // Listing is a search with an empty keyword, while the caller's categoryId and tagIds
        // filter the results.
        return mClassroomDao.searchClassroom("", categoryId, tagIds,
                sort, page, limit, token);
    }

    @Override
    public Observable<DataResult<TrainingData>> searchClassroom(String keyword, String sort,
                                                                int page, int limit,
                                                                String token) {
        // Keyword search passes categoryId 0 and an empty tagIds. For example,
        // searchClassroom("java", "hot", 2, 20, t) becomes searchClassroom("java", 0, "", "hot",
        // 2, 20, t) on the DAO.
        return mClassroomDao.searchClassroom(keyword, 0, "",
                sort, page, limit, token);
    }
}
