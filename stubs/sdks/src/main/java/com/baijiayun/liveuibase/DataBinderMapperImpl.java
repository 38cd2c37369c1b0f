// Stand-in for the BaijiaYun SDK's generated data-binding mapper (com.baijiayun.liveuibase; vendor maven only):
// the app's DataBinderMapperImpl lists it as a dependency. The stand-in SDK has no bound layouts, so it maps
// nothing: a MergedDataBinderMapper with no mappers added answers null / 0 for every layout.
package com.baijiayun.liveuibase;

import androidx.databinding.MergedDataBinderMapper;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
}
