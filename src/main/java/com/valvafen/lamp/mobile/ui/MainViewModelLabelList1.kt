package com.valvafen.lamp.mobile.ui

import com.valvafen.lamp.mobile.data.model.LabelBean

/**
 * Loads labels for the code of the given bean.
 */
@Suppress("FunctionName")
suspend fun MainViewModel.labelList1(bean: LabelBean) = repository.getLabelList(parentCode = bean.code)
