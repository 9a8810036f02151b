/*
 * Binds one customer review to a row: the author's avatar cropped to a circle, a display name, a
 * VIP badge, the star grade, the formatted time, the review text and a three-column grid of
 * attached images. When the review has no author object, every view is reset to a blank or hidden
 * state, so a recycled row shows nothing from its previous review. The grid's adapter is created
 * once per holder and refilled on later binds. Image taps go to an OnImageClickListener, which
 * must be set through setOnClickEvent before setData for the taps to be wired. The reply time and
 * reply text are hidden in both branches.
 */
package com.selrovex.xiche.mvp.ui.viewHolder;

import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.selrovex.xiche.R;
import com.selrovex.xiche.app.utils.DateUtils;
import com.selrovex.xiche.framework.base.adapter.DefaultAdapter;
import com.selrovex.xiche.mvp.model.entity.CommentJson;
import com.selrovex.xiche.mvp.model.url.UrlHelper;
import com.selrovex.xiche.mvp.ui.adapter.CommentImgAdapter;
import com.selrovex.xiche.mvp.ui.widget.GlideCircleTransform;
import com.selrovex.xiche.mvp.ui.widget.NestedRecyclerView;
import com.selrovex.xiche.mvp.ui.widget.StarBar;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class ShopPingLunAdapterHolder extends com.selrovex.xiche.framework.base.adapter.BaseHolder<CommentJson.ReviewsBean> {

    @BindView(R.id.nrvCommentImgs)
    NestedRecyclerView nrvCommentImgs;
    @BindView(R.id.ivUserImg)
    ImageView ivUserImg;
    @BindView(R.id.tvUserName)
    TextView tvUserName;
    @BindView(R.id.ivVIP)
    ImageView ivVIP;
    @BindView(R.id.tvCommentTime)
    TextView tvCommentTime;
    @BindView(R.id.tvDaFen)
    TextView tvDaFen;
    @BindView(R.id.starBar)
    StarBar starBar;
    @BindView(R.id.tvComment)
    TextView tvComment;
    @BindView(R.id.tvHuiFuTime)
    TextView tvHuiFuTime;
    @BindView(R.id.tvHuiFuComtent)
    TextView tvHuiFuComtent;

    public ShopPingLunAdapterHolder(View itemView) {
        super(itemView);
    }

    /**
     * Checked for null during setData to decide whether the grid gets an item listener, and called
     * when an image is tapped.
     */
    private OnImageClickListener clickListener = null;
    /**
     * Built on the first bind that has images, together with a 3-column GridLayoutManager; later
     * binds only swap its list and notify it.
     */
    private CommentImgAdapter imageAdapter = null;

    /**
     * Callback for a tap on an attached image, given the row view, the grid, its adapter, the
     * tapped position and the image path.
     */
    public interface OnImageClickListener {
        void onImageClick(View itemView, NestedRecyclerView nestedRecyclerView, CommentImgAdapter adapter, int pos, String img);
    }

    @Override
    public void setData(CommentJson.ReviewsBean item, int position) {
        super.setData(item, position);

        CommentJson.ReviewsBean.AuthorBean author = item.getAuthor();
        // A review without an author clears every field, hides the badge, the grid and the reply
        // views, and zeroes the stars.
        if (author == null) {
            ivUserImg.setImageResource(R.mipmap.ic_launcher);
            tvUserName.setText("");
            ivVIP.setVisibility(View.GONE);
            nrvCommentImgs.setVisibility(View.GONE);
            starBar.setStarMark(0);
            starBar.setTouchable(false);
            tvCommentTime.setText("");
            tvComment.setText("");

            tvHuiFuTime.setVisibility(View.GONE);
            tvHuiFuComtent.setVisibility(View.GONE);
        } else {
            String avatar = author.getAvatar();
            String nickName = author.getNickname();
            String userName = author.getUsername();
            String _userName = item.getUser_name();
            int vip = author.getIs_vip();
            int time = item.getCreated_at();
            int starMark = item.getGrade();
            String comment = item.getContent();
            List<String> paths = item.getPath();
            // A null or empty path list only hides the grid; the adapter is left alone in that
            // case and still holds the images of the last review that had some.
            if (paths != null && paths.size() > 0) {
                if (imageAdapter == null) {
                    imageAdapter = new CommentImgAdapter(paths);
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(itemView.getContext(), 3);
                    nrvCommentImgs.setLayoutManager(gridLayoutManager);
                    nrvCommentImgs.setAdapter(imageAdapter);
                } else {
                    imageAdapter.setInfos(paths);
                    imageAdapter.notifyDataSetChanged();
                }
                // The item listener is installed only when a click listener exists at bind time;
                // the adapter is the same instance across binds, so a listener installed by an
                // earlier bind stays on it.
                if (null != clickListener) {
                    imageAdapter.setOnItemClickListener(new DefaultAdapter.OnRecyclerViewItemClickListener<String>() {
                        @Override
                        public void onItemClick(View view, int pos, String string, int position) {
                            // The last callback argument, position, is forwarded as the tapped
                            // position, together with the path of the tapped image.
                            clickListener.onImageClick(itemView, nrvCommentImgs, imageAdapter, position, string);
                        }

                        @Override
                        public void onItemLongClick(View view, int pos, String string, int position) {

                        }
                    });
                }
                nrvCommentImgs.setVisibility(View.VISIBLE);
            } else {
                nrvCommentImgs.setVisibility(View.GONE);
            }

            // The nickname comes first; a null or empty nickname falls back to the review's
            // user_name, not to the author's username.
            tvUserName.setText(TextUtils.isEmpty(nickName) ? _userName : nickName);
            if (!TextUtils.isEmpty(avatar)) {
                RequestManager requestManager = Glide.with(itemView.getContext());
                // The avatar placeholder covers both loading and failure, while a missing avatar
                // shows the launcher icon instead.
                RequestOptions requestOptions = new RequestOptions()
                        .placeholder(R.drawable.touxaing)
                        .error(R.drawable.touxaing);

                requestManager
                        .load(UrlHelper.toApiUrl(avatar))
                        .apply(requestOptions
                                .centerCrop()
                                .transform(new GlideCircleTransform())
                                .priority(Priority.HIGH))
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(ivUserImg);
            } else {
                ivUserImg.setImageResource(R.mipmap.ic_launcher);
            }

            // Only the value 1 shows the badge; any other value hides it.
            if (vip == 1) {
                ivVIP.setVisibility(View.VISIBLE);
            } else {
                ivVIP.setVisibility(View.GONE);
            }

            starBar.setStarMark(starMark);
            starBar.setTouchable(false);
            // The integer created_at is handed to DateUtils as text, together with DATE_PATTERN.
            tvCommentTime.setText(DateUtils.formatTimestamp(String.valueOf(time), DateUtils.DATE_PATTERN));
            tvComment.setText(comment);

            tvHuiFuTime.setVisibility(View.GONE);
            tvHuiFuComtent.setVisibility(View.GONE);
        }
    }

    /**
     * Must be called before setData for image taps to reach the listener, because setData decides
     * then whether to attach the grid's item listener.
     */
    public void setOnClickEvent(OnImageClickListener clickEvent) {
        this.clickListener = clickEvent;
    }
}
