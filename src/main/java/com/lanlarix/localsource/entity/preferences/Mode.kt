package com.lanlarix.localsource.entity.preferences

/**
 * ChannelThemeDao_Impl stores this enum by ordinal, so reordering the constants breaks rows already
 * saved.
 */
enum class Mode {
  Light,
  Dark,
}
