package com.selrovex.xiche.mvp.presenter;

import android.app.Application;

import com.selrovex.xiche.app.App;
import com.selrovex.xiche.mvp.contract.HomeContract;
import com.selrovex.xiche.mvp.model.entity.AdvertMsgJson;
import com.selrovex.xiche.mvp.model.entity.BannerJson;
import com.selrovex.xiche.mvp.model.entity.CategoryJson;
import com.selrovex.xiche.mvp.model.entity.ShopListJson;
import com.selrovex.xiche.mvp.ui.adapter.ShopAdapter;
import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import com.selrovex.xiche.framework.mvp.BasePresenter;
import com.selrovex.xiche.framework.integration.AppManager;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Presenter for the home screen: categories, the paged shop list, an advert and banners. The
 * paging state lives here, so each list needs its own presenter instance.
 */
public class HomePresenter extends BasePresenter<HomeContract.Model, HomeContract.View2> {
    private int previousCount;
    /**
     * page is the 1-based page the next request asks for. hasMore is the server's "more" flag, and
     * 0 stops further non-refresh loads.
     */
    private int pageSize = 10;
    private int page = 1;
    private int hasMore = 1;
    /**
     * loadShops compares its argument against this field to choose the model overload. The field
     * starts as "".
     */
    public String categoryId = "";
    public String typeOne = "1" ;
    public String typeTwo = "2";

    private ShopAdapter shopAdapter;
    public HomePresenter(HomeContract.Model model, HomeContract.View2 rootView, RxErrorHandler handler, AppManager appManager, Application application) {
        super(model, rootView, handler, appManager, application);
    }


    /**
     * This one list is shared with the adapter. Each page appends to it, and a refresh clears it.
     */
    private List<ShopListJson.ResultBean> shopList = new ArrayList<>();


    /**
     * 加载首页各分类专区
     * @param readCache 是否读取缓存
     */
    public void loadCategories(boolean readCache, final boolean cacheFirst) {
        executeRequest(new Consumer<Integer>() {
            @Override
            public void accept(@NonNull Integer integer) throws Exception {
                // Categories come in one call: page 1, with up to 50 entries.
                Observable<CategoryJson> observable = mModel.loadCategories(1,50);
                Consumer consumer = new Consumer() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull Object o) throws Exception {
                        CategoryJson json = (CategoryJson) o;
                        if( json.isRequestSuccess() ){
                            List cats = json.getCategories();
                            Logger.d("首页分类:"+cats);
                            mRootView.showCategories(cats);

                        }else{
                            int code = json.getError_code();
                            String msg = json.getError_desc();
                            mRootView.showMessage(code+","+msg);
                        }

                    }
                };
                // readCache only chooses a cached or an uncached subscription. The response
                // handling is the same either way.
                if( readCache ){
                    subscribeWithCache(observable,consumer);
                }else{
                    subscribeWithoutCache(observable,consumer);
                }
            }
        });

    }

    /**
     * 加载店铺列表
     * @param readCache 是否读取缓存
     * @param refresh 是否从第一页重新加载
     */
    public void loadShops(boolean readCache,final boolean refresh,final String typeOne,final String typeTwo ,final String categoryId ,final String keyword) {
        // With no more pages and no refresh, the view is told and no request is sent. A refresh
        // ignores hasMore because it restarts at page 1.
        if (hasMore == 0 && !refresh) {
            mRootView.showNoMore();
            return;
        }

        executeRequest(new Consumer<Integer>() {
            @Override
            public void accept(@NonNull Integer integer) throws Exception {
                // The page is reset inside the request callback, just before the request is built.
                if( refresh ) page = 1 ;
                Observable<ShopListJson> observable = null;
                // If the argument equals the field, the typed overload gets typeTwo and typeOne in
                // that order. Otherwise the type filters go out as empty strings.
                if( categoryId.equals(HomePresenter.this.categoryId)){
                    observable = mModel.loadShops(page,pageSize,typeTwo,typeOne,categoryId,"desc",keyword);
                }else{
                    observable = mModel.loadShops(page,pageSize,"","",categoryId,"desc","","",keyword);
                }

                Consumer consumer = new Consumer() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull Object o) throws Exception {
                        ShopListJson json = (ShopListJson) o;
                        if( json.isRequestSuccess() ){
                            // A successful response with no paging info counts as the last page.
                            if( json.getPaged() != null ){
                                hasMore = json.getPaged().getMore();
                            }else {
                                hasMore = 0;
                            }
                            // page moves forward only on success, so after a failure the same page
                            // is requested again.
                            page++ ;
                            List<ShopListJson.ResultBean> shops = json.getResult();
                            Logger.d("店铺列表:"+shops.size()+" _ 是否有下一页："+ hasMore+"  __ 下一页："+page);
                            // The list is cleared before previousCount is recorded. A refresh
                            // therefore gives 0. On the second page of 10, previousCount is 10 and
                            // the list grows to 20.
                            if( refresh )shopList.clear();
                            previousCount = shopList.size();
                            shopList.addAll(shops);
                            //首次加载
                            if( shopAdapter == null ){
                                //适配器
                                shopAdapter = new ShopAdapter( (App) mApplication, shopList);
                                // The adapter is built on the first successful load and given to
                                // the view once. Later pages reuse it.
                                mRootView.setShopAdapter(shopAdapter);
                            }
                            shopAdapter.setData(shopList);
                            if( refresh ){
                                shopAdapter.notifyDataSetChanged();
                            }else{
                                shopAdapter.notifyDataSetChanged();
                            }

                        }else{
                            int code = json.getError_code();
                            String msg = json.getError_desc();
                            mRootView.showMessage(code+","+msg);
                        }

                    }
                };
                if( readCache ){
                    subscribeWithCache(observable,consumer);
                }else{
                    subscribeWithoutCache(observable,consumer);
                }
            }
        });

    }


    public void loadAdvert(){
        executeRequest(new Consumer<Integer>() {
            @Override
            public void accept(@NonNull Integer integer) throws Exception {
                // When no user is logged in, uid 0 is sent.
                long uid = 0;
                if (((App)mApplication).getUser() != null){
                    uid = ((App)mApplication).getUid();
                }
                Logger.d("加载广告图 uid="+uid);
                Observable<AdvertMsgJson> observable = mModel.loadAdvertMsg(String.valueOf(uid));
                Consumer consumer = new Consumer() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull Object o) throws Exception {
                        AdvertMsgJson json = (AdvertMsgJson) o;
                        Logger.d("加载广告图 json="+json);
                        if( json.isRequestSuccess() ){
                            Logger.d("加载广告图  isRequestSuccess");
                           List<AdvertMsgJson.DataBean> list =  json.getData();
                           if (list!= null && !list.isEmpty()){
                               // 取列表中最后一条 type 为 1 的广告
                               AdvertMsgJson.DataBean showAdvert = null;
                               // The scan runs from the end, so the last type 1 entry wins. If no
                               // entry has type 1, nothing is shown.
                               for (int i=list.size()-1;i>=0;i--){
                                   if (list.get(i).getType() == 1){
                                       showAdvert = list.get(i);
                                       break;
                                   }
                               }
                               Logger.d("加载广告图 显示广告="+showAdvert);
                               if (showAdvert != null){
                                   mRootView.showAdvert(showAdvert);
                               }
                               // A successful but null or empty list shows nothing and reports no
                               // error.
                               return;
                           }
                        }else{
                            int code = json.getError_code();
                            String msg = json.getError_desc();
                            Logger.d("加载广告图 -->> "+code+","+msg);
                            mRootView.showMessage(code+","+msg);
                        }

                    }
                };
                // Adverts and banners always use plain subscribe, with no cache option.
                subscribe(observable,consumer);
            }
        });
    }

    public void loadBanners(){
        executeRequest(new Consumer<Integer>() {
            @Override
            public void accept(@NonNull Integer integer) throws Exception {
                Observable<BannerJson> observable = mModel.loadBanners();
                Consumer consumer = new Consumer() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull Object o) throws Exception {
                        BannerJson json = (BannerJson) o;
                        if(json.isRequestSuccess()){
                          List<BannerJson.BannersBean> list =  json.getBanners();
                            mRootView.showBanners(list);
                        }else{
                            int code = json.getError_code();
                            String msg = json.getError_desc();
                            mRootView.showMessage(code+","+msg);
                        }
                    }
                };
                subscribe(observable,consumer);
            }
        });

    }



}
