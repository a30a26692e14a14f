// Stand-in for com.zhihu.matisse.listener.OnCheckedListener (Matisse image picker, not served).
package com.zhihu.matisse.listener;

public interface OnCheckedListener {
    void onCheck(boolean isChecked);
}
