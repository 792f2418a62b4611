/*
 * Collects e-mail and password and routes every button to the hosting LoginActivity. The activity
 * does the signing in, the Renren and Weixin flows and the switch to the register form. The
 * fragment itself only opens the password reset screen, passing on what is typed in the e-mail
 * field.
 */
package com.bravatro.ershoujie.module.module_login;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.bravatro.ershoujie.R;
import com.bravatro.ershoujie.core.BaseFragment;

/**
 * Login form hosted by LoginActivity: e-mail and password, links to registration and to the
 * password reset, and the Renren and Weixin sign-ins.
 */
public class LoginFragment extends BaseFragment implements View.OnClickListener {

  private EditText mEmailText;
  private EditText mPasswordText;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_login, container, false);
    mEmailText = (EditText) view.findViewById(R.id.email);
    mPasswordText = (EditText) view.findViewById(R.id.password);
    int[] buttons = {R.id.login_button, R.id.register_button, R.id.forget_password_button,
        R.id.renren_login_button, R.id.weixin_login_button};
    for (int id : buttons) {
      view.findViewById(id).setOnClickListener(this);
    }
    return view;
  }

  @Override
  public void onClick(View v) {
    // The cast requires LoginActivity as the host; any other activity throws a ClassCastException
    // on the first click.
    LoginActivity activity = (LoginActivity) getActivity();
    switch (v.getId()) {
      case R.id.login_button:
        // The e-mail is trimmed but the password is not, so spaces typed in a password are sent as
        // part of it.
        String email = mEmailText.getText().toString().trim();
        String password = mPasswordText.getText().toString();
        // Only emptiness is checked here. The e-mail is checked first, so with both fields empty
        // only the e-mail field shows an error.
        if (email.equals("")) {
          mEmailText.setError("账号不能为空");
        } else if (password.equals("")) {
          mPasswordText.setError("密码不能为空");
        } else {
          activity.login(email, password);
        }
        break;
      case R.id.register_button:
        activity.gotoRegister();
        break;
      case R.id.forget_password_button:
        Intent intent = new Intent(activity, ForgetPasswordActivity.class);
        // Whatever is typed, even nothing, pre-fills the reset form's e-mail field.
        intent.putExtra("email", mEmailText.getText().toString().trim());
        startActivity(intent);
        activity.overridePendingTransition(R.anim.push_right_in, R.anim.hide_out);
        break;
      case R.id.renren_login_button:
        activity.renrenLogin();
        break;
      case R.id.weixin_login_button:
        activity.weixinLogin();
        break;
    }
  }
}
