/*
 * Lets the user edit their nickname. newInstance stores the current name in the arguments,
 * initArguments reads it back, and lazyLoad puts it into the text field. The Save button sends the
 * trimmed text to NicknamePresenter, which uses ProfileModel and reports back through
 * ActionRequestView.
 */
package com.selrovex.xiche.mvp.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.selrovex.xiche.R;
import com.selrovex.xiche.framework.base.fragment.BaseFragment;
import com.selrovex.xiche.mvp.contract.ActionRequestContract;
import com.selrovex.xiche.mvp.model.impl.ProfileModel;
import com.selrovex.xiche.mvp.presenter.NicknamePresenter;

public class UpdateNiChengFragment extends BaseFragment<NicknamePresenter>  implements ActionRequestContract.ActionRequestView {
    @BindView(R.id.etNiCheng)
    EditText etNiCheng;
    @BindView(R.id.btnSave)
    Button btnSave;
    /**
     * Empty until initArguments copies in the value passed to newInstance.
     */
    private String nickName = new String();

    public static UpdateNiChengFragment newInstance(String nickName) {
        UpdateNiChengFragment fragment = new UpdateNiChengFragment();
        Bundle args = new Bundle();
        // Stored with putSerializable but read with getString; this works because the value is a
        // String.
        args.putSerializable("EX_KEY_NICK_NAME",nickName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initArguments(Bundle arguments)
    {
        super.initArguments(arguments);
        nickName = arguments.getString("EX_KEY_NICK_NAME");
    }

    @Override
    public void initViews(View view, ViewGroup container, Bundle savedInstanceState) {
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_update_nicheng;
    }

    @Override
    public NicknamePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public void lazyLoad() {
        etNiCheng.setText(nickName);
    }

    /**
     * Leading and trailing spaces are removed, so "  Bob  " is sent as "Bob", and blank input is
     * sent as an empty string.
     */
    @OnClick(R.id.btnSave)
    public void onViewClicked() {
       presenter.updateNickname(etNiCheng.getText().toString().trim());    }

    public NicknamePresenter newPresenter() {
        ProfileModel profileModel = new ProfileModel(app.getAppComponent().repositoryManager());
        return new NicknamePresenter(profileModel, this, rxErrorHandler, app.getAppComponent().appManager(), app);
    }
}
