package com.jetbrains.certpath;

import com.intellij.ide.coroutine.BannerFlags;
import com.jetbrains.codeWithMe.model.ArgArrays;
import com.jetbrains.hash.CertificateContext;
import com.jetbrains.hash.RevocationResult;
import com.jetbrains.security.hash.crypto.rsa.params.RsaParameters;

import java.io.ByteArrayInputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.security.PublicKey;
import java.security.Signature;
import java.security.cert.CRL;
import java.security.cert.CertPath;
import java.security.cert.CertPathValidatorResult;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.CollectionCertStoreParameters;
import java.security.cert.PKIXBuilderParameters;
import java.security.cert.TrustAnchor;
import java.security.cert.X509CertSelector;
import java.security.cert.X509Certificate;
import java.security.interfaces.RSAPublicKey;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.function.Supplier;

import org.jetbrains.annotations.NotNull;

public class CertificateChainVerifier {
    private final CertificateContext certificateContext;
    private static String[] keys;
    private static final String[] encryptedStrings;
    private static final String[] decryptedStrings;

    public CertificateChainVerifier(CertificateContext certificateContext) {
        this.certificateContext = certificateContext;
    }

    @NotNull
    protected Object readCertificate(long key) throws Exception {
        try {
            Object[] factoryArgs = ArgArrays.pack(decryptString(123730080 - (char) -7608, 123730080 - (char) -28647, (int) key));
            Method getFactory = ArgArrays.resolveMethod(3576192668803026560L, key);
            Object factory;
            try {
                factory = getFactory.invoke(null, factoryArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object storedContext = ArgArrays.resolveField(3575831001126547638L, key).get(this);
            Object[] certificateArgs = ArgArrays.pack(new ByteArrayInputStream((byte[]) ArgArrays.resolveField(3696612849739692958L, key).get(storedContext)));
            Method generateCertificate = ArgArrays.resolveMethod(3576300277307340219L, key);
            try {
                return (Certificate) generateCertificate.invoke(factory, certificateArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }


    @NotNull
    public final Object verifyChain(byte[] encodedCertificate, Collection encodedIntermediates, long key, boolean useCurrentDate) throws Exception {
        try {
            long rootKey = key ^ 0x373f200eb68L;
            long contextKey = key ^ 0x575815318661L;
            int contextKeyHigh = (int) (contextKey >>> 32);
            int contextKeyByte = (int) (contextKey << 32 >>> 56);
            int contextKeyLow = (int) (contextKey << 40 >>> 40);
            long rsaKey = key ^ 0x680e16a7ee41L;
            long verifyKey = key ^ 0x6d7bf9f8da8fL;
            long revocationKey = key ^ 0x4e748eb01f67L;
            Object[] factoryArgs = ArgArrays.pack(decryptString(-178255200 - 3439, -178255200 + -(char) -30264, (int) key));
            Method getFactory = ArgArrays.resolveMethod(-2681555774184053272L, key);
            CertificateFactory factory;
            try {
                factory = (CertificateFactory) getFactory.invoke(null, factoryArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            String[] flags = getKeys();
            Object storedContext = ArgArrays.resolveField(-2668413383459808290L, key).get(this);
            Object[] crlArgs = ArgArrays.pack(new ByteArrayInputStream((byte[]) ArgArrays.resolveField(-2872913450488625838L, key).get(storedContext)));
            Method generateCrls = ArgArrays.resolveMethod(-2681521486773705766L, key);
            Collection crls;
            try {
                crls = (Collection) generateCrls.invoke(factory, crlArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] certificateArgs = ArgArrays.pack(new ByteArrayInputStream(encodedCertificate));
            Method generateCertificate = ArgArrays.resolveMethod(-2681452310927237421L, key);
            Object generated;
            try {
                generated = generateCertificate.invoke(factory, certificateArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            X509Certificate certificate = (X509Certificate) generated;
            Set certificates = new HashSet<>();
            certificates.add(certificate);
            boolean valid = false;
            int failure = 0;
            try {
                Object[] rootArgs = ArgArrays.pack(rootKey);
                Method readRoot = ArgArrays.resolveMethod(-2668909265785478037L, key);
                Object root;
                try {
                    root = readRoot.invoke(this, rootArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                X509Certificate rootCertificate = (X509Certificate) root;
                X509CertSelector selector = new X509CertSelector();
                Object[] selectorArgs = ArgArrays.pack(certificate);
                Method setCertificate = ArgArrays.resolveMethod(-2681360861607379650L, key);
                try {
                    setCertificate.invoke(selector, selectorArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                PKIXBuilderParameters parameters = new PKIXBuilderParameters(Collections.singleton(new TrustAnchor(rootCertificate, null)), selector);

                Object date = flags;
                boolean applyDate = true;
                if (key > 0L) {
                    if (flags == null) {
                        Object[] revocationArgs = ArgArrays.pack(false);
                        Method setRevocation = ArgArrays.resolveMethod(-2681878255929502640L, key);
                        try {
                            setRevocation.invoke(parameters, revocationArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        applyDate = !useCurrentDate;
                    }
                    if (applyDate) {
                        Object[] dateArgs = ArgArrays.pack();
                        Method getDate = ArgArrays.resolveMethod(-2701117808463718892L, key);
                        try {
                            date = getDate.invoke(certificate, dateArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    }
                }
                if (applyDate) {
                    Object[] setDateArgs = ArgArrays.pack(date);
                    Method setDate = ArgArrays.resolveMethod(-2681821765674688230L, key);
                    try {
                        setDate.invoke(parameters, setDateArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }

                Iterator intermediates = encodedIntermediates.iterator();
                Object builder = flags;
                boolean addStore = true;
                boolean createBuilder = true;
                while (intermediates.hasNext()) {
                    byte[] encoded = (byte[]) intermediates.next();
                    Object[] intermediateArgs = ArgArrays.pack(new ByteArrayInputStream(encoded));
                    Method generateIntermediate = ArgArrays.resolveMethod(-2681452310927237421L, key);
                    Certificate intermediate;
                    try {
                        intermediate = (Certificate) generateIntermediate.invoke(factory, intermediateArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    certificates.add(intermediate);
                    if (key <= 0L) {
                        addStore = false;
                        createBuilder = false;
                        break;
                    }
                    if (flags != null) {
                        addStore = false;
                        break;
                    }
                }
                if (addStore) {
                    Object[] storeArgs = ArgArrays.pack(decryptString(-178255200 - 3438, 178255200 + 17076, (int) key), new CollectionCertStoreParameters(certificates));
                    Method getStore = ArgArrays.resolveMethod(-2668815180750081262L, key);
                    Object store;
                    try {
                        store = getStore.invoke(null, storeArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    Object[] addStoreArgs = ArgArrays.pack(store);
                    Method addCertStore = ArgArrays.resolveMethod(-2681745659941694750L, key);
                    try {
                        addCertStore.invoke(parameters, addStoreArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                if (createBuilder) {
                    Object[] builderArgs = ArgArrays.pack(decryptString(-178255200 - 3437, -178255200 - 24306, (int) key));
                    Method getBuilder = ArgArrays.resolveMethod(-2668774461344605878L, key);
                    try {
                        builder = getBuilder.invoke(null, builderArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                Object[] buildArgs = ArgArrays.pack(parameters);
                Method build = ArgArrays.resolveMethod(-2681673941141027700L, key);
                Object buildResult;
                try {
                    buildResult = build.invoke(builder, buildArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                Object[] pathArgs = ArgArrays.pack();
                Method getPath = ArgArrays.resolveMethod(-2668595580269574840L, key);
                CertPath path;
                try {
                    path = (CertPath) getPath.invoke(buildResult, pathArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }

                validation:
                {
                    Object validator = path;
                    if (key > 0L) {
                        if (validator == null) {
                            break validation;
                        }
                        Object[] validatorArgs = ArgArrays.pack(decryptString(-178255200 - 3436, 178255200 + 8030, (int) key));
                        Method getValidator = ArgArrays.resolveMethod(-2668673379325413309L, key);
                        try {
                            validator = getValidator.invoke(null, validatorArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    }
                    Object[] validateArgs = ArgArrays.pack(path, parameters);
                    Method validate = ArgArrays.resolveMethod(-2668567578302660218L, key);
                    try {
                        valid = (CertPathValidatorResult) validate.invoke(validator, validateArgs) != null;
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    Object[] certificatesArgs = ArgArrays.pack();
                    Method getCertificates = ArgArrays.resolveMethod(-2701464452641742818L, key);
                    List pathCertificates;
                    try {
                        pathCertificates = (List) getCertificates.invoke(path, certificatesArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    if (flags == null && pathCertificates == null) {
                        break validation;
                    }
                    if (!pathCertificates.isEmpty()) {
                        // walk the chain up to the root, checking each certificate's signature with its issuer's key
                        List chain = new ArrayList<>(pathCertificates);
                        chain.add(rootCertificate);
                        X509Certificate previous = null;
                        Iterator chainIterator = chain.iterator();
                        do {
                            if (!chainIterator.hasNext()) {
                                break;
                            }
                            Certificate entry = (Certificate) chainIterator.next();
                            X509Certificate current = X509Certificate.class.cast(entry);
                            if (key < 0L || flags != null) {
                                break;
                            }
                            X509Certificate signer = previous;
                            Object[] keyArgs = flags;
                            if (key > 0L) {
                                if (previous == null) {
                                    previous = current;
                                    continue;
                                }
                                signer = current;
                                keyArgs = ArgArrays.pack();
                            }
                            Method getPublicKey = ArgArrays.resolveMethod(-2684336271967716851L, key);
                            PublicKey publicKey;
                            try {
                                publicKey = (PublicKey) getPublicKey.invoke(signer, keyArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            Object[] algorithmArgs = ArgArrays.pack();
                            Method getAlgorithm = ArgArrays.resolveMethod(-2669189216605512027L, key);
                            String algorithm;
                            try {
                                algorithm = (String) getAlgorithm.invoke(previous, algorithmArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            Object[] contextArgs = ArgArrays.pack(contextKeyHigh, (byte) contextKeyByte, algorithm, contextKeyLow);
                            Method createContext = ArgArrays.resolveMethod(-2682821431823413599L, key);
                            CertificateContext signatureContext;
                            try {
                                signatureContext = (CertificateContext) createContext.invoke(null, contextArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }

                            Object signatureSource = signatureContext;
                            boolean useSignature = true;
                            if (key >= 0L) {
                                if (signatureContext != null) {
                                    boolean result = publicKey instanceof RSAPublicKey;
                                    boolean decided = true;
                                    if (flags == null) {
                                        if (result) {
                                            RSAPublicKey rsaPublicKey = RSAPublicKey.class.cast(publicKey);
                                            Object[] modulusArgs = ArgArrays.pack();
                                            Method getModulus = ArgArrays.resolveMethod(-2683282184393058399L, key);
                                            BigInteger modulus;
                                            try {
                                                modulus = (BigInteger) getModulus.invoke(rsaPublicKey, modulusArgs);
                                            } catch (InvocationTargetException e) {
                                                throw e.getTargetException();
                                            }
                                            Object[] exponentArgs = ArgArrays.pack();
                                            Method getExponent = ArgArrays.resolveMethod(-2683212653181998140L, key);
                                            BigInteger exponent;
                                            try {
                                                exponent = (BigInteger) getExponent.invoke(rsaPublicKey, exponentArgs);
                                            } catch (InvocationTargetException e) {
                                                throw e.getTargetException();
                                            }
                                            RsaParameters.RsaPublicKeyParameters keyParameters = new RsaParameters.RsaPublicKeyParameters(false, modulus, exponent, rsaKey);
                                            Object[] tbsArgs = ArgArrays.pack();
                                            Method getTbs = ArgArrays.resolveMethod(-2669141813173989323L, key);
                                            byte[] signedData;
                                            try {
                                                signedData = (byte[]) getTbs.invoke(previous, tbsArgs);
                                            } catch (InvocationTargetException e) {
                                                throw e.getTargetException();
                                            }
                                            Object[] signatureArgs = ArgArrays.pack();
                                            Method getSignature = ArgArrays.resolveMethod(-2669042384850954620L, key);
                                            byte[] signatureBytes;
                                            try {
                                                signatureBytes = (byte[]) getSignature.invoke(previous, signatureArgs);
                                            } catch (InvocationTargetException e) {
                                                throw e.getTargetException();
                                            }
                                            Object[] verifyArgs = ArgArrays.pack(signatureContext, keyParameters, verifyKey, signedData, signatureBytes);
                                            Method verify = ArgArrays.resolveMethod(-2683139333720494568L, key);
                                            try {
                                                result = (Boolean) verify.invoke(null, verifyArgs);
                                            } catch (InvocationTargetException e) {
                                                throw e.getTargetException();
                                            }
                                        } else {
                                            decided = false;
                                        }
                                    }
                                    if (decided) {
                                        valid = result;
                                        if (key <= 0L || flags == null) {
                                            useSignature = false;
                                        }
                                    }
                                }
                                if (useSignature) {
                                    Object[] instanceArgs = ArgArrays.pack(algorithm);
                                    Method getSignatureInstance = ArgArrays.resolveMethod(-2634706705225624745L, key);
                                    try {
                                        signatureSource = getSignatureInstance.invoke(null, instanceArgs);
                                    } catch (InvocationTargetException e) {
                                        throw e.getTargetException();
                                    }
                                }
                            }
                            if (useSignature) {
                                Signature signature = (Signature) signatureSource;
                                Object[] initArgs = ArgArrays.pack(publicKey);
                                Method initVerify = ArgArrays.resolveMethod(-2669009040820999188L, key);
                                try {
                                    initVerify.invoke(signature, initArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                                Object[] tbsArgs = ArgArrays.pack();
                                Method getTbs = ArgArrays.resolveMethod(-2669141813173989323L, key);
                                byte[] signedData;
                                try {
                                    signedData = (byte[]) getTbs.invoke(previous, tbsArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                                Object[] updateArgs = ArgArrays.pack(signedData);
                                Method update = ArgArrays.resolveMethod(-2635056098167888219L, key);
                                try {
                                    update.invoke(signature, updateArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                                Object[] signatureArgs = ArgArrays.pack();
                                Method getSignature = ArgArrays.resolveMethod(-2669042384850954620L, key);
                                byte[] signatureBytes;
                                try {
                                    signatureBytes = (byte[]) getSignature.invoke(previous, signatureArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                                Object[] verifyArgs = ArgArrays.pack(signatureBytes);
                                Method verify = ArgArrays.resolveMethod(-2634985392799117968L, key);
                                try {
                                    valid = (Boolean) verify.invoke(signature, verifyArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                            }

                            boolean proceed = valid;
                            if (flags == null) {
                                if (valid && publicKey instanceof RSAPublicKey) {
                                    RSAPublicKey rsaPublicKey = RSAPublicKey.class.cast(publicKey);
                                    Object[] exponentArgs = ArgArrays.pack();
                                    Method getExponent = ArgArrays.resolveMethod(-2683212653181998140L, key);
                                    Object exponent;
                                    try {
                                        exponent = getExponent.invoke(rsaPublicKey, exponentArgs);
                                    } catch (InvocationTargetException e) {
                                        throw e.getTargetException();
                                    }
                                    Object[] modulusArgs = ArgArrays.pack();
                                    Method getModulus = ArgArrays.resolveMethod(-2683282184393058399L, key);
                                    Object modulus;
                                    try {
                                        modulus = getModulus.invoke(rsaPublicKey, modulusArgs);
                                    } catch (InvocationTargetException e) {
                                        throw e.getTargetException();
                                    }
                                    Object[] checkArgs = ArgArrays.pack(exponent, modulus);
                                    Method createCheck = ArgArrays.resolveMethod(-2669480806187930138L, key);
                                    Supplier check;
                                    try {
                                        check = (Supplier) createCheck.invoke(null, checkArgs);
                                    } catch (InvocationTargetException e) {
                                        throw e.getTargetException();
                                    }
                                    if (!(Boolean) check.get()) {
                                        valid = false;
                                        failure = 1;
                                    }
                                }
                                proceed = valid;
                            }
                            if (!proceed) {
                                break;
                            }
                            previous = current;
                        } while (flags == null);
                    }
                }
            } catch (Exception e) {
                valid = false;
                failure = 2;
            }
            if (key >= 0L && valid) {
                // reject the chain if any CRL lists one of its certificates
                Iterator crlIterator = crls.iterator();
                crlLoop:
                while (true) {
                    boolean hasNext = crlIterator.hasNext();
                    nextCrl:
                    while (true) {
                        if (!hasNext) {
                            Object[] resultArgs = ArgArrays.pack(revocationKey, certificate);
                            Method createResult = ArgArrays.resolveMethod(-2613281675442729661L, key);
                            Object result;
                            try {
                                result = (RevocationResult) createResult.invoke(null, resultArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            if (BannerFlags.current() != null) {
                                setKeys(new String[4]);
                            }
                            return result;
                        }
                        CRL crl = (CRL) crlIterator.next();
                        Iterator certificateIterator = certificates.iterator();
                        while (true) {
                            hasNext = certificateIterator.hasNext();
                            Object candidate = null;
                            if (hasNext) {
                                candidate = certificateIterator.next();
                            } else {
                                if (key > 0L) {
                                    if (flags != null) {
                                        continue nextCrl;
                                    }
                                    continue crlLoop;
                                }
                                candidate = flags;
                            }
                            Object[] revokedArgs = ArgArrays.pack((Certificate) candidate);
                            Method isRevoked = ArgArrays.resolveMethod(-2668471065152950049L, key);
                            try {
                                hasNext = (Boolean) isRevoked.invoke(crl, revokedArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            if (flags != null) {
                                continue nextCrl;
                            }
                            if (hasNext) {
                                throw new ChainValidationException(this, decryptString(-178255200 - 3433, 178255200 + (char) -30141, (int) key));
                            }
                        }
                    }
                }
            }
            String suffix = failure > 0 ? decryptString(-178255200 - 3435, 178255200 + 22387, (int) key) + failure + "" : "";
            throw new CertificateVerificationException(this, decryptString(-178255200 - 3434, -178255200 - 4346, (int) key) + suffix);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private static Supplier<Boolean> probablePrimeCheck(BigInteger exponent, BigInteger modulus)
    {
        return () ->
        {
            try {
                long key = 9883806497826L;
                long powKey = key ^ 0x29089fc75527L;
                String[] flags = getKeys();
                Object[] lengthArgs = ArgArrays.pack();
                Method bitLength = ArgArrays.resolveMethod(9171409334717804860L, key);
                int length;
                try {
                    length = (Integer) bitLength.invoke(modulus, lengthArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                BigInteger sample = new BigInteger(Math.max(length >> 1, 128), new Random());
                Object[] combineArgs = ArgArrays.pack(sample);
                Method combine = ArgArrays.resolveMethod(9171487784812723489L, key);
                Object combined;
                try {
                    combined = combine.invoke(modulus, combineArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                Object[] reduceArgs = ArgArrays.pack(modulus);
                Method reduce = ArgArrays.resolveMethod(9171066497502979748L, key);
                Object reduced;
                try {
                    reduced = reduce.invoke(combined, reduceArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                Object[] equalsArgs = ArgArrays.pack(reduced);
                Method equals = ArgArrays.resolveMethod(9169805274598311422L, key);
                boolean result;
                try {
                    result = (Boolean) equals.invoke(sample, equalsArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                if (flags == null) {
                    if (result) {
                        // compare the library exponentiation with the local one
                        Object[] powArgs = ArgArrays.pack(exponent, modulus);
                        Method pow = ArgArrays.resolveMethod(9171569299126674411L, key);
                        Object expected;
                        try {
                            expected = pow.invoke(sample, powArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        Object[] customArgs = ArgArrays.pack(sample, powKey, exponent, modulus);
                        Method customPow = ArgArrays.resolveMethod(9170480410729776997L, key);
                        Object actual;
                        try {
                            actual = customPow.invoke(null, customArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        Object[] compareArgs = ArgArrays.pack(actual);
                        Method compare = ArgArrays.resolveMethod(9169805274598311422L, key);
                        try {
                            result = (Boolean) compare.invoke(expected, compareArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    }
                }
                return result;
            } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
            }
        };
    }

    // square-and-multiply exponentiation: base^exponent mod modulus
    private static Object modPow(BigInteger base, long key, BigInteger exponent, BigInteger modulus)
    {
        try {
            String[] flags = getKeys();
            BigInteger one = (BigInteger) ArgArrays.resolveField(3055261192123221643L, key).get(null);
            Object[] equalsArgs = flags;
            boolean compare = true;
            if (key > 0L) {
                if (equalsArgs != null) {
                    compare = false;
                } else {
                    equalsArgs = ArgArrays.pack(modulus);
                }
            }
            if (compare) {
                Method equals = ArgArrays.resolveMethod(3055296904635666649L, key);
                boolean isOne;
                try {
                    isOne = (Boolean) equals.invoke(one, equalsArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                if (isOne) {
                    return (BigInteger) ArgArrays.resolveField(3055381322709225373L, key).get(null);
                }
                one = (BigInteger) ArgArrays.resolveField(3055261192123221643L, key).get(null);
            }
            BigInteger result = one;
            Object[] baseArgs = ArgArrays.pack(modulus);
            Method reduceBase = ArgArrays.resolveMethod(3053727979535463299L, key);
            BigInteger square;
            try {
                square = (BigInteger) reduceBase.invoke(base, baseArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            while (true) {
                Object[] signArgs = ArgArrays.pack(ArgArrays.resolveField(3055381322709225373L, key).get(null));
                Method compareTo = ArgArrays.resolveMethod(3053860814870412355L, key);
                int sign;
                try {
                    sign = (Integer) compareTo.invoke(exponent, signArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                if (sign <= 0) {
                    if (key > 0L) {
                        return result;
                    }
                }
                BigInteger remaining = exponent;
                if (flags != null) {
                    return remaining;
                }
                Object[] bitArgs = ArgArrays.pack(0);
                Method testBit = ArgArrays.resolveMethod(3053879974737539363L, key);
                boolean bitSet;
                try {
                    bitSet = (Boolean) testBit.invoke(remaining, bitArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                if (bitSet) {
                    Object[] multiplyArgs = ArgArrays.pack(square);
                    Method multiply = ArgArrays.resolveMethod(3053990756884148823L, key);
                    Object product;
                    try {
                        product = multiply.invoke(result, multiplyArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    Object[] modArgs = ArgArrays.pack(modulus);
                    Method reduce = ArgArrays.resolveMethod(3053727979535463299L, key);
                    try {
                        result = (BigInteger) reduce.invoke(product, modArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                Object[] shiftArgs = ArgArrays.pack(1);
                Method shiftRight = ArgArrays.resolveMethod(3053508753483038318L, key);
                try {
                    exponent = (BigInteger) shiftRight.invoke(remaining, shiftArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                Object[] squareArgs = ArgArrays.pack(square);
                Method multiply = ArgArrays.resolveMethod(3053990756884148823L, key);
                Object squared;
                try {
                    squared = multiply.invoke(square, squareArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                Object[] modArgs = ArgArrays.pack(modulus);
                Method reduce = ArgArrays.resolveMethod(3053727979535463299L, key);
                try {
                    square = (BigInteger) reduce.invoke(squared, modArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void setKeys(String[] keys)
    {
        CertificateChainVerifier.keys = keys;
    }

    public static String[] getKeys()
    {
        return keys;
    }

    // decodes and caches an entry of the string table
    private static String decryptString(int id, int mask, int key)
    {
        int slot = (id ^ key ^ 0x24A7) & 0xFFFF;
        if (decryptedStrings[slot] == null)
        {
            if (encryptedStrings[slot] == null) return "";
            char[] chars = encryptedStrings[slot].toCharArray();
            int offset;
            switch (chars[0] & 0xFF)
            {
                case 0:
                    offset = 150;
                    break;
                case 1:
                    offset = 217;
                    break;
                case 2:
                    offset = 246;
                    break;
                case 3:
                    offset = 88;
                    break;
                case 4:
                    offset = 144;
                    break;
                case 5:
                    offset = 195;
                    break;
                case 6:
                    offset = 5;
                    break;
                case 7:
                    offset = 68;
                    break;
                case 8:
                    offset = 45;
                    break;
                case 9:
                    offset = 7;
                    break;
                case 10:
                    offset = 32;
                    break;
                case 11:
                    offset = 149;
                    break;
                case 12:
                    offset = 19;
                    break;
                case 13:
                    offset = 61;
                    break;
                case 14:
                    offset = 89;
                    break;
                case 15:
                    offset = 109;
                    break;
                case 16:
                    offset = 243;
                    break;
                case 17:
                    offset = 223;
                    break;
                case 18:
                    offset = 207;
                    break;
                case 19:
                    offset = 80;
                    break;
                case 20:
                    offset = 171;
                    break;
                case 21:
                    offset = 130;
                    break;
                case 22:
                    offset = 55;
                    break;
                case 23:
                    offset = 65;
                    break;
                case 24:
                    offset = 181;
                    break;
                case 25:
                    offset = 216;
                    break;
                case 26:
                    offset = 64;
                    break;
                case 27:
                    offset = 232;
                    break;
                case 28:
                    offset = 138;
                    break;
                case 29:
                    offset = 145;
                    break;
                case 30:
                    offset = 100;
                    break;
                case 31:
                    offset = 177;
                    break;
                case 32:
                    offset = 169;
                    break;
                case 33:
                    offset = 147;
                    break;
                case 34:
                    offset = 93;
                    break;
                case 35:
                    offset = 106;
                    break;
                case 36:
                    offset = 253;
                    break;
                case 37:
                    offset = 210;
                    break;
                case 38:
                    offset = 189;
                    break;
                case 39:
                    offset = 182;
                    break;
                case 40:
                    offset = 180;
                    break;
                case 41:
                    offset = 104;
                    break;
                case 42:
                    offset = 102;
                    break;
                case 43:
                    offset = 205;
                    break;
                case 44:
                    offset = 173;
                    break;
                case 45:
                    offset = 112;
                    break;
                case 46:
                    offset = 153;
                    break;
                case 47:
                    offset = 0;
                    break;
                case 48:
                    offset = 120;
                    break;
                case 49:
                    offset = 157;
                    break;
                case 50:
                    offset = 126;
                    break;
                case 51:
                    offset = 84;
                    break;
                case 52:
                    offset = 24;
                    break;
                case 53:
                    offset = 162;
                    break;
                case 54:
                    offset = 51;
                    break;
                case 55:
                    offset = 192;
                    break;
                case 56:
                    offset = 233;
                    break;
                case 57:
                    offset = 67;
                    break;
                case 58:
                    offset = 154;
                    break;
                case 59:
                    offset = 183;
                    break;
                case 60:
                    offset = 111;
                    break;
                case 61:
                    offset = 10;
                    break;
                case 62:
                    offset = 146;
                    break;
                case 63:
                    offset = 62;
                    break;
                case 64:
                    offset = 90;
                    break;
                case 65:
                    offset = 71;
                    break;
                case 66:
                    offset = 212;
                    break;
                case 67:
                    offset = 252;
                    break;
                case 68:
                    offset = 115;
                    break;
                case 69:
                    offset = 136;
                    break;
                case 70:
                    offset = 155;
                    break;
                case 71:
                    offset = 78;
                    break;
                case 72:
                    offset = 1;
                    break;
                case 73:
                    offset = 6;
                    break;
                case 74:
                    offset = 213;
                    break;
                case 75:
                    offset = 4;
                    break;
                case 76:
                    offset = 131;
                    break;
                case 77:
                    offset = 20;
                    break;
                case 78:
                    offset = 49;
                    break;
                case 79:
                    offset = 221;
                    break;
                case 80:
                    offset = 140;
                    break;
                case 81:
                    offset = 231;
                    break;
                case 82:
                    offset = 225;
                    break;
                case 83:
                    offset = 2;
                    break;
                case 84:
                    offset = 127;
                    break;
                case 85:
                    offset = 237;
                    break;
                case 86:
                    offset = 248;
                    break;
                case 87:
                    offset = 63;
                    break;
                case 88:
                    offset = 239;
                    break;
                case 89:
                    offset = 159;
                    break;
                case 90:
                    offset = 103;
                    break;
                case 91:
                    offset = 201;
                    break;
                case 92:
                    offset = 34;
                    break;
                case 93:
                    offset = 58;
                    break;
                case 94:
                    offset = 23;
                    break;
                case 95:
                    offset = 193;
                    break;
                case 96:
                    offset = 52;
                    break;
                case 97:
                    offset = 96;
                    break;
                case 98:
                    offset = 178;
                    break;
                case 99:
                    offset = 163;
                    break;
                case 100:
                    offset = 124;
                    break;
                case 101:
                    offset = 236;
                    break;
                case 102:
                    offset = 59;
                    break;
                case 103:
                    offset = 108;
                    break;
                case 104:
                    offset = 158;
                    break;
                case 105:
                    offset = 203;
                    break;
                case 106:
                    offset = 107;
                    break;
                case 107:
                    offset = 110;
                    break;
                case 108:
                    offset = 230;
                    break;
                case 109:
                    offset = 128;
                    break;
                case 110:
                    offset = 251;
                    break;
                case 111:
                    offset = 29;
                    break;
                case 112:
                    offset = 46;
                    break;
                case 113:
                    offset = 179;
                    break;
                case 114:
                    offset = 101;
                    break;
                case 115:
                    offset = 13;
                    break;
                case 116:
                    offset = 170;
                    break;
                case 117:
                    offset = 226;
                    break;
                case 118:
                    offset = 28;
                    break;
                case 119:
                    offset = 133;
                    break;
                case 120:
                    offset = 148;
                    break;
                case 121:
                    offset = 87;
                    break;
                case 122:
                    offset = 119;
                    break;
                case 123:
                    offset = 185;
                    break;
                case 124:
                    offset = 255;
                    break;
                case 125:
                    offset = 74;
                    break;
                case 126:
                    offset = 200;
                    break;
                case 127:
                    offset = 168;
                    break;
                case 128:
                    offset = 222;
                    break;
                case 129:
                    offset = 8;
                    break;
                case 130:
                    offset = 204;
                    break;
                case 131:
                    offset = 202;
                    break;
                case 132:
                    offset = 69;
                    break;
                case 133:
                    offset = 250;
                    break;
                case 134:
                    offset = 113;
                    break;
                case 135:
                    offset = 160;
                    break;
                case 136:
                    offset = 48;
                    break;
                case 137:
                    offset = 118;
                    break;
                case 138:
                    offset = 191;
                    break;
                case 139:
                    offset = 82;
                    break;
                case 140:
                    offset = 54;
                    break;
                case 141:
                    offset = 151;
                    break;
                case 142:
                    offset = 194;
                    break;
                case 143:
                    offset = 117;
                    break;
                case 144:
                    offset = 47;
                    break;
                case 145:
                    offset = 137;
                    break;
                case 146:
                    offset = 17;
                    break;
                case 147:
                    offset = 116;
                    break;
                case 148:
                    offset = 39;
                    break;
                case 149:
                    offset = 218;
                    break;
                case 150:
                    offset = 14;
                    break;
                case 151:
                    offset = 12;
                    break;
                case 152:
                    offset = 123;
                    break;
                case 153:
                    offset = 53;
                    break;
                case 154:
                    offset = 186;
                    break;
                case 155:
                    offset = 35;
                    break;
                case 156:
                    offset = 31;
                    break;
                case 157:
                    offset = 234;
                    break;
                case 158:
                    offset = 161;
                    break;
                case 159:
                    offset = 242;
                    break;
                case 160:
                    offset = 92;
                    break;
                case 161:
                    offset = 198;
                    break;
                case 162:
                    offset = 86;
                    break;
                case 163:
                    offset = 141;
                    break;
                case 164:
                    offset = 77;
                    break;
                case 165:
                    offset = 50;
                    break;
                case 166:
                    offset = 244;
                    break;
                case 167:
                    offset = 190;
                    break;
                case 168:
                    offset = 76;
                    break;
                case 169:
                    offset = 26;
                    break;
                case 170:
                    offset = 21;
                    break;
                case 171:
                    offset = 240;
                    break;
                case 172:
                    offset = 66;
                    break;
                case 173:
                    offset = 33;
                    break;
                case 174:
                    offset = 166;
                    break;
                case 175:
                    offset = 99;
                    break;
                case 176:
                    offset = 196;
                    break;
                case 177:
                    offset = 121;
                    break;
                case 178:
                    offset = 114;
                    break;
                case 179:
                    offset = 27;
                    break;
                case 180:
                    offset = 184;
                    break;
                case 181:
                    offset = 211;
                    break;
                case 182:
                    offset = 57;
                    break;
                case 183:
                    offset = 135;
                    break;
                case 184:
                    offset = 197;
                    break;
                case 185:
                    offset = 15;
                    break;
                case 186:
                    offset = 22;
                    break;
                case 187:
                    offset = 43;
                    break;
                case 188:
                    offset = 247;
                    break;
                case 189:
                    offset = 228;
                    break;
                case 190:
                    offset = 25;
                    break;
                case 191:
                    offset = 40;
                    break;
                case 192:
                    offset = 215;
                    break;
                case 193:
                    offset = 36;
                    break;
                case 194:
                    offset = 11;
                    break;
                case 195:
                    offset = 176;
                    break;
                case 196:
                    offset = 172;
                    break;
                case 197:
                    offset = 72;
                    break;
                case 198:
                    offset = 56;
                    break;
                case 199:
                    offset = 85;
                    break;
                case 200:
                    offset = 129;
                    break;
                case 201:
                    offset = 9;
                    break;
                case 202:
                    offset = 235;
                    break;
                case 203:
                    offset = 229;
                    break;
                case 204:
                    offset = 219;
                    break;
                case 205:
                    offset = 30;
                    break;
                case 206:
                    offset = 238;
                    break;
                case 207:
                    offset = 132;
                    break;
                case 208:
                    offset = 18;
                    break;
                case 209:
                    offset = 16;
                    break;
                case 210:
                    offset = 81;
                    break;
                case 211:
                    offset = 37;
                    break;
                case 212:
                    offset = 38;
                    break;
                case 213:
                    offset = 208;
                    break;
                case 214:
                    offset = 156;
                    break;
                case 215:
                    offset = 175;
                    break;
                case 216:
                    offset = 167;
                    break;
                case 217:
                    offset = 44;
                    break;
                case 218:
                    offset = 98;
                    break;
                case 219:
                    offset = 105;
                    break;
                case 220:
                    offset = 91;
                    break;
                case 221:
                    offset = 214;
                    break;
                case 222:
                    offset = 241;
                    break;
                case 223:
                    offset = 139;
                    break;
                case 224:
                    offset = 224;
                    break;
                case 225:
                    offset = 245;
                    break;
                case 226:
                    offset = 152;
                    break;
                case 227:
                    offset = 165;
                    break;
                case 228:
                    offset = 254;
                    break;
                case 229:
                    offset = 209;
                    break;
                case 230:
                    offset = 122;
                    break;
                case 231:
                    offset = 220;
                    break;
                case 232:
                    offset = 174;
                    break;
                case 233:
                    offset = 73;
                    break;
                case 234:
                    offset = 143;
                    break;
                case 235:
                    offset = 75;
                    break;
                case 236:
                    offset = 188;
                    break;
                case 237:
                    offset = 41;
                    break;
                case 238:
                    offset = 42;
                    break;
                case 239:
                    offset = 227;
                    break;
                case 240:
                    offset = 187;
                    break;
                case 241:
                    offset = 79;
                    break;
                case 242:
                    offset = 94;
                    break;
                case 243:
                    offset = 164;
                    break;
                case 244:
                    offset = 95;
                    break;
                case 245:
                    offset = 60;
                    break;
                case 246:
                    offset = 206;
                    break;
                case 247:
                    offset = 97;
                    break;
                case 248:
                    offset = 199;
                    break;
                case 249:
                    offset = 142;
                    break;
                case 250:
                    offset = 3;
                    break;
                case 251:
                    offset = 134;
                    break;
                case 252:
                    offset = 70;
                    break;
                case 253:
                    offset = 125;
                    break;
                case 254:
                    offset = 83;
                    break;
                default:
                    offset = 249;
                    break;
            }
            int seed = mask ^ key;
            int even = (seed & 0xFF) - offset;
            if (even < 0) {
                even += 256;
            }
            int odd = ((seed & 0xFFFF) >>> 8) - offset;
            if (odd < 0) {
                odd += 256;
            }
            for (int m = 0; m < chars.length; m++) {
                if (m % 2 == 0)
                {
                    chars[m] = (char) (chars[m] ^ even);
                    even = ((even >>> 3 | even << 5) ^ chars[m]) & 0xFF;
                }
                else
                {
                    chars[m] = (char) (chars[m] ^ odd);
                    odd = ((odd >>> 3 | odd << 5) ^ chars[m]) & 0xFF;
                }
            }
            decryptedStrings[slot] = new String(chars).intern();
        }
        return decryptedStrings[slot];
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }


    // unpacks the string table; it is stored in two parts, the first masked with 123 and the second with 4
    static
    {
        String[] decoded = new String[8];
        int count = 0;
        String packed = "";
        int packedLength = ""
                .length();
        char chunkLength = '\u0005';
        setKeys(null);
        int position = -1;
        int xorKey = 123;
        boolean secondPart = false;
        while (!packed.isEmpty()) {
            position++;
            char[] chars = packed.substring(position, position + chunkLength).toCharArray();
            int index = 0;
            do {
                int salt;
                switch (index % 7) {
                    case 0:
                        salt = 13;
                        break;
                    case 1:
                        salt = 84;
                        break;
                    case 2:
                        salt = 74;
                        break;
                    case 3:
                        salt = 108;
                        break;
                    case 4:
                        salt = 51;
                        break;
                    case 5:
                        salt = 67;
                        break;
                    default:
                        salt = 57;
                        break;
                }
                chars[index] = (char) (chars[index] ^ (xorKey ^ salt));
                index++;
            } while (index < chars.length);
            decoded[count++] = new String(chars).intern();
            position += chunkLength;
            if (position < packedLength) {
                chunkLength = packed.charAt(position);
                continue;
            }
            if (secondPart) {
                break;
            }
            packed = "";
            packedLength = ""
                    .length();
            chunkLength = 'P';
            position = -1;
            xorKey = 4;
            secondPart = true;
        }
        encryptedStrings = decoded;
        decryptedStrings = new String[8];
    }

}
