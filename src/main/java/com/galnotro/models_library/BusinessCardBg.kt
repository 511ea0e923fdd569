/*
 * Describes a business card background image and its artist, whose nested SocialAccount entries
 * list social media profiles; all three are data classes and compare by value.
 */
package com.galnotro.models_library

data class BusinessCardBg(
    val id: String,
    val imageUrl: String?,
    val artist: Artist?
    ) {

    data class Artist(
        val city: String?,
        val country: String?,
        val description: String?,
        val name: String?,
        val photoUrl: String?,
        val socialAccounts: List<SocialAccount>?){
        data class SocialAccount(
            val id: String,
            val socialAccount: String?,
            val socialMedia: String?
        )
        }
}
