// Stand-in for the chat SDK's users (com.sendbird.android.user): what the chat server stand-in
// returns for a user and for a channel member.
package com.sendbird.android.user

open class User(val userId: String, val nickname: String, val profileUrl: String) {
    override fun equals(other: Any?): Boolean = other is User && other.userId == userId
    override fun hashCode(): Int = userId.hashCode()
    override fun toString(): String = "User(userId=$userId)"
}

enum class MemberState { JOINED, INVITED, NONE }

class Member(userId: String, nickname: String, profileUrl: String, val memberState: MemberState) :
    User(userId, nickname, profileUrl)
