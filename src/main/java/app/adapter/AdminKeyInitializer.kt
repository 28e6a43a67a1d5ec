/*
 * When a non-null admin marked as remembered is given, fills the shared CryptoKeys key and iv from
 * the first 32 and 16 characters of its mocaFileNumber.
 */
package app.adapter

import com.alratia.xpresso.data.entity.CurrentAdminEntity
import crypto.CryptoKeys
import logging.Logger

// 기억된 관리자 정보로 키 설정
private class AdminKeyInitializer : (CurrentAdminEntity?) -> Unit {
    override fun invoke(user: CurrentAdminEntity?) {
        if (user == null) {
            return
        }

        if (user.isRemember) {
            CryptoKeys.key = user.mocaFileNumber.substring(0, 32)
            CryptoKeys.iv = user.mocaFileNumber.substring(0, 16)
            Logger.e()
        }
    }
}
