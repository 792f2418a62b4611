package com.bravatro.ershoujie.module.module_login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.bravatro.ershoujie.R;
import com.bravatro.ershoujie.core.BaseFragment;

/**
 * Login form hosted by LoginActivity: e-mail and password, with a link to the registration form.
 */
public class LoginFragment extends BaseFragment {

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_login, container, false);
    final EditText emailText = (EditText) view.findViewById(R.id.email);
    final EditText passwordText = (EditText) view.findViewById(R.id.password);
    view.findViewById(R.id.login_button).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        String email = emailText.getText().toString();
        String password = passwordText.getText().toString();
        if (email.equals("")) {
          emailText.setError("账号不能为空");
        } else if (password.equals("")) {
          passwordText.setError("密码不能为空");
        } else {
          ((LoginActivity) getActivity()).login(email, password);
        }
      }
    });
    view.findViewById(R.id.register_button).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        ((LoginActivity) getActivity()).gotoRegister();
      }
    });
    return view;
  }
}
