package com.selrovex.xiche.mvp.model.impl;

import com.selrovex.xiche.framework.repository.RepositoryManager;
import com.selrovex.xiche.framework.model.BaseModel;
import com.selrovex.xiche.mvp.contract.CommentContract;
import com.selrovex.xiche.mvp.model.api.ApiService;
import com.selrovex.xiche.mvp.model.entity.CommentJson;

import io.reactivex.Observable;

public class CommentModel extends BaseModel implements CommentContract.CommentModel {
  private ApiService apiService;

  public CommentModel(RepositoryManager repositoryManager) {
    super(repositoryManager);
    apiService = repositoryManager.getService(ApiService.class);
  }

  @Override
  public Observable<CommentJson> loadComments(int page, int pageSize, String product,String shop, String grade) {
    return apiService.getProductComments(page, pageSize, product, shop, grade);
  }
}
