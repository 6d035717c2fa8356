/*
 * One row of a sectioned list; isHeader marks header rows, and the untyped payload must be cast by
 * readers.
 */
package com.valvafen.lamp.mobile.data.model

import com.chad.library.adapter.base.entity.JSectionEntity

data class GradeSection(override val isHeader: Boolean, val `object`: Any) : JSectionEntity()
