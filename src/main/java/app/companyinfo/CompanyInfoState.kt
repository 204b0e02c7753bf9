/*
 * Lets the company info code call MyCompanyInfoState CompanyInfoState.
 */
package app.companyinfo

typealias CompanyInfoState = MyCompanyInfoState
