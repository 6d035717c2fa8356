/*
 * Loads the child labels, using the given label's code as the parent code.
 */
package com.valvafen.lamp.mobile.ui

import com.valvafen.lamp.mobile.data.model.LabelBean

suspend fun MainViewModel.childLabelList(bean: LabelBean) = repository.getLabelList(parentCode = bean.code)
