/*
 * Model behind the like list: it implements loadLikeList by calling CommService.getLikeList with
 * the same page index and page size.
 */
package com.selrovex.xiche.mvp.model.model;

import com.selrovex.xiche.framework.integration.IRepositoryManager;
import com.selrovex.xiche.framework.mvp.BaseModel;
import com.selrovex.xiche.mvp.contract.LikeListContract;
import com.selrovex.xiche.mvp.model.api.service.CommService;
import com.selrovex.xiche.mvp.model.entity.LikeListJson;

import io.reactivex.Observable;

public class LikeListModel extends BaseModel implements LikeListContract.LikeListModel {

  private CommService mCommService;

  public LikeListModel(IRepositoryManager repositoryManager) {
    super(repositoryManager);
    this.mCommService = repositoryManager.obtainRetrofitService(CommService.class);
  }

  @Override
  public Observable<LikeListJson> loadLikeList(int pageIndex, int page_size) {
    // The paging arguments pass through without conversion, so whether pageIndex counts from 0 or
    // 1 is settled between the caller and the server.
    return mCommService.getLikeList(pageIndex, page_size);
  }
}
