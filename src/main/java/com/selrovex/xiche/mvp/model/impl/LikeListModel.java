/*
 * Loads one page of the user's liked shops for LikeListContract through ecapi.shop.liked.list,
 * with paging values passed through unchanged.
 */
package com.selrovex.xiche.mvp.model.impl;

import com.selrovex.xiche.framework.integration.IRepositoryManager;
import com.selrovex.xiche.framework.mvp.BaseModel;
import com.selrovex.xiche.mvp.contract.LikeListContract;
import com.selrovex.xiche.mvp.model.api.ApiService;
import com.selrovex.xiche.mvp.model.entity.LikeListJson;

import io.reactivex.Observable;

public class LikeListModel extends BaseModel implements LikeListContract.LikeListModel{

  private ApiService apiService;

  public LikeListModel(IRepositoryManager repositoryManager) {
    super(repositoryManager);
    apiService = repositoryManager.obtainRetrofitService(ApiService.class);
  }

  @Override
  public Observable<LikeListJson> loadLikeList(int page, int pageSize) {
    // pageSize is sent as per_page, so loadLikeList(2, 20) posts page=2&per_page=20.
    return apiService.getLikedShops(page, pageSize);
  }
}
