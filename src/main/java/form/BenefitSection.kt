/*
 * Lets form code name fiscaldata's BenefitSection without importing its package.
 */
package form

typealias BenefitSection = fiscaldata.BenefitSection
