package com.lanlarix.auth.dto.auth

import com.lanlarix.auth.dto.user.UserDto
import com.lanlarix.auth.dto.user.toUser
import com.lanlarix.localsource.entity.auth.User
import kotlinx.serialization.Serializable

/**
 * Also the body of a failed login or register, with a null authKey and user.
 */
@Serializable
data class LoginResponse(
    val authKey: String?,
    val userAgreementsRequired: Boolean?,
    val user: UserDto?,
) {
    /**
     * The user with the new authKey as its token; throws when the reply has no user.
     */
    fun toUser(): User = user!!.toUser(authKey)
}
