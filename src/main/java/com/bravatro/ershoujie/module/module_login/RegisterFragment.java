/*
 * Shows the register form and checks it before passing email, nickname and password to the hosting
 * LoginActivity, which also handles the login, Renren and Weixin buttons. onCreate must run before
 * any click, since every handler goes through mActivity. onCreateView inflates the layout and
 * binds the annotated fields and clicks through ButterKnife.
 */
package com.bravatro.ershoujie.module.module_login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bravatro.ershoujie.R;
import com.bravatro.ershoujie.core.BaseFragment;
import com.bravatro.ershoujie.util.CommonUtils;

public class RegisterFragment extends BaseFragment {

  private LoginActivity mActivity;

  @InjectView(R.id.email) EditText mEmailText;
  @InjectView(R.id.nickname) EditText mNicknameText;
  @InjectView(R.id.password) EditText mPasswordText;

  @OnClick(R.id.register_button)
  void register() {
    String email = mEmailText.getText().toString();
    String nickname = mNicknameText.getText().toString();
    String password = mPasswordText.getText().toString();
    // Checks run in order and stop at the first failure, so only one field shows an error; an
    // empty email never reaches the format check. A nickname or password of only spaces is not
    // equal to "" and passes.
    if (email.equals("")) {
      mEmailText.setError("账号不能为空");
      return;
    }
    if (!CommonUtils.checkEmail(email)) {
      mEmailText.setError("账号格式需为邮箱");
      return;
    }
    if (nickname.equals("")) {
      mNicknameText.setError("昵称不能为空");
      return;
    }
    if (password.equals("")) {
      mPasswordText.setError("密码不能为空");
      return;
    }

    // Argument order here is email, nickname, password, while RegisterJob's constructor takes
    // email, password, nickname.
    mActivity.register(email, nickname, password);
  }

  @OnClick(R.id.login_button)
  void login() {
    mActivity.gotoLogin();
  }

  @OnClick(R.id.renren_login_button)
  void renrenLogin() {
    mActivity.renrenLogin();
  }

  @OnClick(R.id.weixin_login_button)
  void weixinLogin() {
    mActivity.weixinLogin();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The cast throws ClassCastException if the host activity is not a LoginActivity.
    mActivity = (LoginActivity) getActivity();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_register, container, false);
    ButterKnife.inject(this, view);

    return view;
  }
}
