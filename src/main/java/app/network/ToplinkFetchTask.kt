package app.network

import com.galnotro.connectivity_library.ApiInterfacePublic
import jr.a_2
import kr.k_2
import mq.e0_2
import mq.f0_2
import t9.l_2
import java.util.concurrent.TimeUnit

class ToplinkFetchTask {
    /**
     * Returns the AttachToplink result unchanged, typed as Any.
     */
    suspend operator fun invoke(): Any? {
        val retrofitBuilder = l_2()
        retrofitBuilder.b("https://api.example")
        val converterFactories = retrofitBuilder.e
        converterFactories.add(k_2())
        converterFactories.add(a_2.c())
        // 30 second timeouts for the HTTP client
        val clientBuilder = e0_2()
        clientBuilder.a(30L, TimeUnit.SECONDS)
        clientBuilder.s = nq.b_2.b(30L, TimeUnit.SECONDS)
        retrofitBuilder.c = f0_2(clientBuilder)
        // Builds a fresh client and API instance on every call, so nothing is reused between
        // invocations.
        val api: ApiInterfacePublic = retrofitBuilder.c().e(ApiInterfacePublic::class.java)
        return api.AttachToplink()
    }
}
