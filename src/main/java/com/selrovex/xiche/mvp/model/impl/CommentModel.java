/*
 * Loads paged product reviews for CommentContract by passing its arguments straight to
 * ecapi.review.product.list and returning the resulting Observable.
 */
package com.selrovex.xiche.mvp.model.impl;

import com.selrovex.xiche.framework.integration.IRepositoryManager;
import com.selrovex.xiche.framework.mvp.BaseModel;
import com.selrovex.xiche.mvp.contract.CommentContract;
import com.selrovex.xiche.mvp.model.api.ApiService;
import com.selrovex.xiche.mvp.model.entity.CommentJson;

import io.reactivex.Observable;

public class CommentModel extends BaseModel implements CommentContract.CommentModel {
  private ApiService apiService;

  public CommentModel(IRepositoryManager repositoryManager) {
    super(repositoryManager);
    apiService = repositoryManager.obtainRetrofitService(ApiService.class);
  }

  @Override
  public Observable<CommentJson> loadComments(int page, int pageSize, String product,String shop, String grade) {
    // pageSize becomes per_page. A null argument is left out, so loadComments(1, 10, "5", "3",
    // null) posts page=1&per_page=10&product=5&shop=3 with no grade field.
    return apiService.getProductComments(page, pageSize, product, shop, grade);
  }
}
