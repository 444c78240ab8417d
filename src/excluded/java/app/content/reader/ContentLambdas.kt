package app.content.reader

/**
 * Contains pre-instantiated lambda functions for content-related composables.
 */
object ContentLambdas {
    /**
     * SubcomposeAsyncImage 콘텐츠: 특정 painter 상태일 때 painter 의 원래 비율로 이미지를 그린다.
     */
    @JvmField
    val imageLoadingLambda: o0.a_2 = o0.b_2.c(762166761, ImageLoadingIndicator.INSTANCE, false)

    /**
     * "Show Less" 아이콘.
     */
    @JvmField
    val showLessLambda: o0.a_2 = o0.b_2.c(-1251074749, ShowLessText.INSTANCE, false)

    /**
     * "Show More" 아이콘.
     */
    @JvmField
    val showMoreLambda: o0.a_2 = o0.b_2.c(624656671, ShowMoreText.INSTANCE, false)

    /**
     * "Visit Store" 버튼 내용.
     */
    @JvmField
    val visitStoreButtonLambda: o0.a_2 = o0.b_2.c(-1768389996, VisitStoreButton.INSTANCE, false)
}
