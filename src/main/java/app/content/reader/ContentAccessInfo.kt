package app.content.reader

/**
 * 컨텐츠 접근 정보를 담는 데이터 클래스
 */
data class ContentAccessInfo(
    val buttonText: String,
    val action: String,
    val isPlayable: Boolean
) {
    // isPlayable 를 먼저 해시한다.
    override fun hashCode(): Int {
        // The result must stay consistent with the generated equals, which compares all three
        // fields.
        val playableHash = if (isPlayable) 1 else 0
        val buttonTextHash = (playableHash * 31 + buttonText.hashCode()) * 31
        return action.hashCode() + buttonTextHash
    }

    /**
     * isPlayable is printed first, ahead of the order in which the fields are declared.
     */
    override fun toString(): String =
            StringBuilder().append("ContentAccessInfo(isPlayable=").append(isPlayable)
                .append(", buttonText=").append(buttonText).append(", action=")
                .append(action).append(")").toString()
}
