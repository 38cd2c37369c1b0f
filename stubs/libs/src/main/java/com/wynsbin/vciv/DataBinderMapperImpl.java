// Stand-in for VerificationCodeInputView's data-binding mapper (not served by the registry): the app's mapper lists
// it among its dependencies; the stand-in view has no bound layouts, so it binds nothing (null / 0 for every lookup).
package com.wynsbin.vciv;

import androidx.databinding.MergedDataBinderMapper;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
}
