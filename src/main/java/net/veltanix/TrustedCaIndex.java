/*
 * Indexes a fixed set of CA certificates by subject name and answers issuer lookups for them.
 * findIssuer reads a certificate's issuer name, takes the CAs whose subject equals it, and tries
 * them in insertion order. It returns the first CA whose public key verifies the certificate's
 * signature. Equality and hashing depend only on the index map.
 */
package net.veltanix;

import java.security.cert.X509Certificate;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.security.auth.x500.X500Principal;

import app.kotlin.util.Intrinsics;

public final class TrustedCaIndex implements IssuerFinder {
   /**
    * Maps each subject X500Principal to a LinkedHashSet of CA certificates, which keeps insertion
    * order and holds equal certificates once.
    */
   public final LinkedHashMap certsByIssuer;

   public TrustedCaIndex(X509Certificate... caCerts) {
      Intrinsics.checkNotNullParameter(caCerts, "caCerts");
      LinkedHashMap map = new LinkedHashMap();
      int count = caCerts.length;

      for(int index = 0; index < count; ++index) {
         X509Certificate caCert = caCerts[index];
         X500Principal subject = caCert.getSubjectX500Principal();
         Intrinsics.checkNotNullExpressionValue(subject, "caCert.subjectX500Principal");
         // Several CAs can share one subject, so each subject keeps a set and findIssuer tries
         // every entry in it.
         Object existing = map.get(subject);
         LinkedHashSet certs = (LinkedHashSet)existing;
         if (existing == null) {
            LinkedHashSet created = new LinkedHashSet();
            map.put(subject, created);
            certs = created;
         }

         certs.add(caCert);
      }

      this.certsByIssuer = map;
   }

   // Returns the CA certificate whose public key verifies the given certificate, or null.
   @Override
   public X509Certificate findIssuer(X509Certificate certificate) {
      X500Principal issuer = certificate.getIssuerX500Principal();
      Set candidates = (Set)this.certsByIssuer.get(issuer);
      X509Certificate result;
      // An issuer name with no indexed subject returns null without calling verify.
      if (candidates == null) {
         result = null;
      } else {
         Iterator iterator = candidates.iterator();
         Object match;
         Object verified;

         do {
            if (!iterator.hasNext()) {
               match = null;
               break;
            }

            match = iterator.next();
            X509Certificate candidate = (X509Certificate)match;

            // Any exception from verify counts as a non-match and moves to the next candidate;
            // when none verifies, the loop ends with match null. For example, with two CAs under
            // one subject where only the second key verifies, the second is returned.
            try {
               certificate.verify(candidate.getPublicKey());
               verified = match;
            } catch (Exception e) {
               verified = null;
            }
         } while(verified == null);

         result = (X509Certificate)match;
      }

      return result;
   }

   @Override
   public boolean equals(Object other) {
      boolean same;
      // Two indexes are equal when they are the same instance or their subject-to-set maps are
      // equal.
      if (other != this && (!(other instanceof TrustedCaIndex) || !Intrinsics.areEqual(((TrustedCaIndex)other).certsByIssuer, this.certsByIssuer))) {
         same = false;
      } else {
         same = true;
      }

      return same;
   }

   @Override
   public int hashCode() {
      return this.certsByIssuer.hashCode();
   }
}
