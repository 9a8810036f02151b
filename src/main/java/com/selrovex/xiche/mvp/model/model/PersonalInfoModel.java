/*
 * Model for viewing and editing the user's profile. getUserInfo loads it, updateUserInfo sends a
 * nickname and sex, and updateAvatar_img uploads a photo as a multipart part. Each is forwarded
 * straight to CommService.
 */
package com.selrovex.xiche.mvp.model.model;

import com.selrovex.xiche.framework.integration.IRepositoryManager;
import com.selrovex.xiche.framework.mvp.BaseModel;
import com.selrovex.xiche.mvp.contract.PersonalInfoContract;
import com.selrovex.xiche.mvp.model.api.service.CommService;
import com.selrovex.xiche.mvp.model.entity.BaseJson;
import com.selrovex.xiche.mvp.model.entity.UserInfoJson;

import io.reactivex.Observable;

import okhttp3.MultipartBody;

public class PersonalInfoModel extends BaseModel implements PersonalInfoContract.Model {

  private CommService mCommService;

  public PersonalInfoModel(IRepositoryManager repositoryManager) {
    super(repositoryManager);
    this.mCommService = repositoryManager.obtainRetrofitService(CommService.class);
  }

  @Override
  public Observable<UserInfoJson> getUserInfo() {
    return this.mCommService.getUserInfo();
  }

  @Override
  public Observable<BaseJson> updateUserInfo(String nickname, String sex) {
    // The service method is updatUserInfo, and sex travels as a String rather than a number at
    // this layer.
    return this.mCommService.updatUserInfo(nickname, sex);
  }

  @Override
  public Observable updateAvatar_img(MultipartBody.Part photo) {
    return mCommService.updateAvatar_img(photo);
  }
}
