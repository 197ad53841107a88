package com.hm.bean

/** One album of the album tab. */
class AlbumInfo
