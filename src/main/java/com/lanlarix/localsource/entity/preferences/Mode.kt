package com.lanlarix.localsource.entity.preferences

/**
 * Room stores this enum by constant name, so renaming a constant breaks rows already saved.
 */
enum class Mode {
  Light,
  Dark,
}
