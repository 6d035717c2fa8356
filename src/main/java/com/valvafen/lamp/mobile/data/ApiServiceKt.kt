/*
 * Flag codes and page size; getAppList uses two as defaults.
 */
package com.valvafen.lamp.mobile.data

const val STATUS_TYPE_MARKET = 0
const val STATUS_TYPE_APP = 1

const val STATUS_ENABLE = 1

const val STATUS_DISENABLE = 0

const val IS_DELETED = 1

const val IS_NOT_DELETED = 0

const val APP_LIST_PAGE_SIZE = 12
