/*
 * Caps one EditText at maxLength characters. Whenever the text grows past the limit, the watcher
 * cuts it back to the first maxLength characters, restores the cursor as close to its old place as
 * the shorter text allows, and shows a toast naming the limit. It must be attached to the same
 * EditText that was passed to its constructor, because it reads and writes that field and not the
 * CharSequence it is given.
 */
package com.welvevel.lottery.util;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.Toast;

public class MaxLengthWatcher implements TextWatcher {

    private int maxLength = 0;
    private EditText editText = null;

    public MaxLengthWatcher(int maxLength, EditText editText) {
        this.maxLength = maxLength;
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        Editable editable = editText.getText();
        int len = editable.length();

        if (len > maxLength) {
            int selEndIndex = Selection.getSelectionEnd(editable);
            String str = editable.toString();
            //截取新字符串
            String newStr = str.substring(0, maxLength);
            // setText fires onTextChanged again, but the new length equals maxLength, so that
            // nested call skips this branch.
            editText.setText(newStr);
            editable = editText.getText();

            //新字符串的长度
            int newLen = editable.length();
            //旧光标位置超过字符串长度
            if (selEndIndex > newLen) {
                // Example: limit 5, and typing a sixth character at the end leaves the cursor at
                // 6; it is clamped to 5, the end of the cut text.
                selEndIndex = editable.length();
            }
            //设置新光标所在的位置
            Selection.setSelection(editable, selEndIndex);
            Toast.makeText(editText.getContext()," 最多可输入的位数为" + maxLength + "位",Toast.LENGTH_SHORT).show();

        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
