/*
 * Supplies UserLoginDao's sibling, SearchHistoryDao, to Dagger: each get() builds a new DAO from
 * the Application taken from the provider, then hands it to the members injector before returning
 * it.
 */
package com.selrovex.xiche.mvp.model.db.dao;

import android.app.Application;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SearchHistoryDao_Factory implements Factory<SearchHistoryDao> {
  private final MembersInjector<SearchHistoryDao> searchHistoryDaoMembersInjector;

  private final Provider<Application> contextProvider;

  public SearchHistoryDao_Factory(
      MembersInjector<SearchHistoryDao> searchHistoryDaoMembersInjector,
      Provider<Application> contextProvider) {
    // These null checks run only when the JVM has assertions enabled; otherwise a null argument is
    // stored and fails later, inside get().
    assert searchHistoryDaoMembersInjector != null;
    this.searchHistoryDaoMembersInjector = searchHistoryDaoMembersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public SearchHistoryDao get() {
    // No instance is cached: every call builds a new DAO and asks the provider for the Application
    // again.
    return MembersInjectors.injectMembers(
        searchHistoryDaoMembersInjector, new SearchHistoryDao(contextProvider.get()));
  }

  public static Factory<SearchHistoryDao> create(
      MembersInjector<SearchHistoryDao> searchHistoryDaoMembersInjector,
      Provider<Application> contextProvider) {
    return new SearchHistoryDao_Factory(searchHistoryDaoMembersInjector, contextProvider);
  }
}
