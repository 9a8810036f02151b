/*
 * Model behind the comment list. The constructor obtains CommService once from the repository
 * manager. getCommentList forwards its paging and filter arguments unchanged and returns the
 * service's Observable for the caller to subscribe to.
 */
package com.selrovex.xiche.mvp.model.model;

import com.selrovex.xiche.framework.integration.IRepositoryManager;
import com.selrovex.xiche.framework.mvp.BaseModel;
import com.selrovex.xiche.mvp.contract.AllPingLunContract;
import com.selrovex.xiche.mvp.model.api.service.CommService;
import com.selrovex.xiche.mvp.model.entity.CommentJson;

import io.reactivex.Observable;

public class AllPingLunModel extends BaseModel implements AllPingLunContract.Model {

  private CommService mCommService;

  public AllPingLunModel(IRepositoryManager repositoryManager) {
    super(repositoryManager);
    this.mCommService = repositoryManager.obtainRetrofitService(CommService.class);
  }

  @Override
  public Observable<CommentJson> getCommentList(
      int pageIndex, int page_size, String productId, String shopId, String grade) {
    // Nothing is cached here, so every subscription to the returned Observable issues its own
    // request.
    return mCommService.getCommentList(pageIndex, page_size, productId, shopId, grade);
  }
}
