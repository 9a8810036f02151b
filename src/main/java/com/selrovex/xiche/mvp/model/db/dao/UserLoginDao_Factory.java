/*
 * Gives Dagger fresh UserLoginDao objects by constructing each with the provider's Application and
 * then running member injection on it, so field or method injection happens after the constructor.
 */
package com.selrovex.xiche.mvp.model.db.dao;

import android.app.Application;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class UserLoginDao_Factory implements Factory<UserLoginDao> {
  private final MembersInjector<UserLoginDao> userLoginDaoMembersInjector;

  private final Provider<Application> contextProvider;

  public UserLoginDao_Factory(
      MembersInjector<UserLoginDao> userLoginDaoMembersInjector,
      Provider<Application> contextProvider) {
    assert userLoginDaoMembersInjector != null;
    this.userLoginDaoMembersInjector = userLoginDaoMembersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public UserLoginDao get() {
    // Order matters: the injector needs a finished object, so construction comes first; the
    // injected object is what is returned.
    return MembersInjectors.injectMembers(
        userLoginDaoMembersInjector, new UserLoginDao(contextProvider.get()));
  }

  /**
   * Static entry point that only wraps the constructor, so the same assertion-based null checks
   * apply.
   */
  public static Factory<UserLoginDao> create(
      MembersInjector<UserLoginDao> userLoginDaoMembersInjector,
      Provider<Application> contextProvider) {
    return new UserLoginDao_Factory(userLoginDaoMembersInjector, contextProvider);
  }
}
