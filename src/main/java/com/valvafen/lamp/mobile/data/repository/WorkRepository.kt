/*
 * Injectable repository with no members, only what BaseRepository provides.
 */
package com.valvafen.lamp.mobile.data.repository

import com.valvafen.lamp.mobile.base.BaseRepository
import javax.inject.Inject

class WorkRepository @Inject constructor() : BaseRepository()
