/*
 * Fetches a guide page by passing the page number straight to WorkProfileRepository.fetchPage.
 */
package app.workprofile3

class PageSourceImpl(private val resource: WorkProfileRepository) : PageSource {
    override fun getPage(page: Int) = resource.fetchPage(page)
}
